package com.renravex.mythicfusion.trinkets;

import com.renravex.mythicfusion.MythicFusion;
import com.renravex.mythicfusion.util.KUtil;

import io.lumine.mythic.bukkit.MythicBukkit;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * For each online player, runs the linked skill of every Mythic item carried.
 */
public class TrinketTimer extends BukkitRunnable {
    private final Plugin mythicFusion;
    private final TrinketManager trinketManager;
    private int timer;

    public TrinketTimer(MythicFusion mythicFusion) {
        this.mythicFusion = mythicFusion;
        this.trinketManager = mythicFusion.getTrinketManager();
        // The period is read once here, so a changed config needs a new timer.
        this.timer = trinketManager.getTimer();
    }

    public void start() {
        mythicFusion.getLogger().info("Trinket Timer initiate: " + timer);
        // With no initial delay, the first pass runs at once and then repeats every timer ticks, on
        // the main thread, since it reads inventories and casts skills.
        runTaskTimer(mythicFusion, 0L, timer);
    }

    @Override
    public void run() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.getInventory().isEmpty()) continue;

            for (ItemStack itemStack : player.getInventory().getContents()) {
                // With checkShulker on, a shulker box's contents are activated instead of the box
                // item itself.
                if (trinketManager.isCheckShulker() && KUtil.isShulkerBox(itemStack)) {
                    Inventory shulkerInventory = KUtil.getShulkerInventory(itemStack);
                    // A null or empty shulker inventory skips only this slot.
                    if (shulkerInventory == null || shulkerInventory.isEmpty()) continue;

                    for (ItemStack itemOnShulker : shulkerInventory) activateTrinket(player, itemOnShulker);
                } else activateTrinket(player, itemStack);
            }
        }
    }

    /**
     * Executes the skill linked to the trinket's Mythic item type.
     * @param player The player who has the trinket on his inventory.
     * @param item The trinket
     */
    public void activateTrinket(Player player, ItemStack item) {
        String mythicType = MythicBukkit.inst().getItemManager().getMythicTypeFromItem(item);
        KUtil.executeSkill(player, mythicType);
    }
}
