// Stand-in for the Bukkit server API: a click. On air block use is DENY, on a block ALLOW; item use
// starts as DEFAULT; cancelling sets both to DENY.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
    private final Action action;
    private final Block clickedBlock;
    private final EquipmentSlot hand;
    private Result useClickedBlock;
    private Result useItemInHand = Result.DEFAULT;

    /**
     * A null item still gives DEFAULT item use; Bukkit gives DENY.
     */
    public PlayerInteractEvent(Player player, Action action, ItemStack item, Block clickedBlock, EquipmentSlot hand) {
        super(player);
        this.action = action;
        this.clickedBlock = clickedBlock;
        this.hand = hand;
        this.useClickedBlock = clickedBlock == null ? Result.DENY : Result.ALLOW;
    }

    public Action getAction() { return action; }
    public Block getClickedBlock() { return clickedBlock; }
    public EquipmentSlot getHand() { return hand; }
    public Result useInteractedBlock() { return useClickedBlock; }
    public Result useItemInHand() { return useItemInHand; }

    @Override
    public boolean isCancelled() {
        return useClickedBlock == Result.DENY;
    }

    @Override
    public void setCancelled(boolean cancel) {
        // Uncancelling sets DEFAULT even over ALLOW; Bukkit keeps non-DENY results.
        useClickedBlock = cancel ? Result.DENY : Result.DEFAULT;
        useItemInHand = cancel ? Result.DENY : Result.DEFAULT;
    }
}
