/*
 * Tests fusion items, which cast a skill when clicked with a configured item in the main hand, and
 * trinkets, which cast carried items' skills on a timer. startWand or trinkets must run first,
 * because they set the player field that every helper uses. Clicks are fired as events, and casts
 * are counted from the "Skill <name>:" log lines. trinkets writes config.yml before start, and the
 * tests read it back to see which missing keys the plugin filled in.
 */
package com.renravex.mythicfusion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.lumine.mythic.bukkit.MythicBukkit;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.ShulkerBox;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.NPC;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.junit.jupiter.api.Test;

class FusionItemTrinketTest extends FusionServer {
    /**
     * Set by startWand or trinkets, and null until one of them runs.
     */
    private Player player;

    private ItemStack item(String type) {
        return MythicBukkit.inst().getItemManager().getItemStack(type);
    }

    private long casts(String skill) {
        // The trailing colon stops a name from matching a longer skill name with the same start.
        return server.log.stream().filter(line -> line.contains("Skill " + skill + ":")).count();
    }

    private static ItemStack holding(ItemStack box, ItemStack inside) {
        ((ShulkerBox) ((BlockStateMeta) box.getItemMeta()).getBlockState()).getInventory().setItem(4, inside);
        return box;
    }

    private PlayerInteractEvent click(Action action, Material block, EquipmentSlot hand) {
        PlayerInteractEvent event = new PlayerInteractEvent(player, action, player.getInventory().getItemInMainHand(),
                block == null ? null : new Block(block), hand);
        server.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * Fires a click as if an earlier listener had already handled it. The event carries no item,
     * and the test expects no cast either way.
     */
    private void afterAnEarlierHandler(boolean cancel, Action action, Block block) {
        PlayerInteractEvent event = new PlayerInteractEvent(player, action, null, block, EquipmentSlot.HAND);
        event.setCancelled(true);
        event.setCancelled(cancel); // uncancelled: block and item use DEFAULT, as on a server
        server.getPluginManager().callEvent(event);
    }

    private boolean clickEntity(Entity entity) {
        PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(player, entity, EquipmentSlot.HAND);
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    private void startWand() throws Exception {
        start();
        player = join("Steve");
        // FusionWand casts FusionWandRight on right clicks and FusionWandLeft on left clicks.
        player.getInventory().setItemInMainHand(item("FusionWand"));
    }

    private File trinkets(String settings) throws Exception {
        File config = new File(root, "plugins/MythicFusion/config.yml");
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(), "Trinkets:\n" + settings);
        start();
        player = join("Steve");
        return config;
    }

    @Test
    void fusionItemClicksCastItsSkillsAndCancelTheEvent() throws Exception {
        startWand();
        assertTrue(click(Action.RIGHT_CLICK_AIR, null, EquipmentSlot.HAND).isCancelled());
        assertEquals(1, casts("FusionWandRight"));
        assertTrue(click(Action.LEFT_CLICK_AIR, null, EquipmentSlot.HAND).isCancelled());
        assertEquals(1, casts("FusionWandLeft"));
        assertTrue(click(Action.RIGHT_CLICK_BLOCK, Material.STONE, EquipmentSlot.HAND).isCancelled());
        assertEquals(2, casts("FusionWandRight"));
        assertTrue(click(Action.LEFT_CLICK_BLOCK, Material.DIRT, EquipmentSlot.HAND).isCancelled());
        assertEquals(2, casts("FusionWandLeft"));
        // Right-clicking a living entity counts as a right click: it is the third FusionWandRight
        // cast, and the entity event is cancelled.
        assertTrue(clickEntity(new LivingEntity(player.getWorld())));
        assertEquals(3, casts("FusionWandRight"));
    }

    @Test
    void containersInteractiveBlocksOffHandOtherItemsAndNonLivingOrNpcCastNothing() throws Exception {
        startWand();
        // Containers and blocks with their own use keep their behaviour: the event stays
        // uncancelled for both click kinds.
        for (Material block : new Material[]{Material.CHEST, Material.RED_SHULKER_BOX, Material.LEVER,
                Material.JUKEBOX, Material.OAK_DOOR, Material.OAK_FENCE_GATE, Material.CHIPPED_ANVIL, Material.RED_BED})
            for (Action action : new Action[]{Action.RIGHT_CLICK_BLOCK, Action.LEFT_CLICK_BLOCK})
                assertFalse(click(action, block, EquipmentSlot.HAND).isCancelled(), block + " " + action);
        // The off-hand click is covered by the zero counts at the end.
        click(Action.RIGHT_CLICK_AIR, null, EquipmentSlot.OFF_HAND);
        assertFalse(clickEntity(new NPC(player.getWorld())));
        assertFalse(clickEntity(new Entity(player.getWorld())));
        afterAnEarlierHandler(true, Action.RIGHT_CLICK_AIR, null);
        afterAnEarlierHandler(false, Action.RIGHT_CLICK_BLOCK, new Block(Material.STONE));
        afterAnEarlierHandler(false, Action.LEFT_CLICK_BLOCK, new Block(Material.STONE));
        // A different Mythic item, a plain item and an empty hand; none of them should cast.
        for (ItemStack other : new ItemStack[]{item("LuckyCharm"), new ItemStack(Material.BLAZE_ROD), null}) {
            player.getInventory().setItemInMainHand(other);
            click(Action.RIGHT_CLICK_AIR, null, EquipmentSlot.HAND);
            clickEntity(new LivingEntity(player.getWorld()));
        }
        assertEquals(0, casts("FusionWandRight") + casts("FusionWandLeft"));
        assertEquals(0, casts("LuckyCharm"));
    }

    @Test
    void trinketTimerCastsEachCarriedItemsSkillEveryPeriodAndWritesMissingKeys() throws Exception {
        // Slot 6 holds LuckyCharm inside a plain shulker box. With checkShulker unset (it is
        // written back as false), the box is not searched, so each period casts once.
        File config = trinkets("  Enable: true\n  Timer: 20\n");
        player.getInventory().setItem(5, item("LuckyCharm"));
        player.getInventory().setItem(6, holding(new ItemStack(Material.SHULKER_BOX), item("LuckyCharm")));
        // Traced: tick 1 gives 1 cast, ticks 2 to 20 keep it at 1, and tick 21 gives 2.
        server.tick(1);
        assertEquals(1, casts("LuckyCharm"));
        server.tick(19);
        assertEquals(1, casts("LuckyCharm"));
        server.tick(1);
        assertEquals(2, casts("LuckyCharm"));
        // Missing keys are written into the file, with checkShulker false next to the Timer that
        // was given.
        YamlConfiguration written = YamlConfiguration.loadConfiguration(config);
        assertEquals(20, written.get("Trinkets.Timer"));
        assertEquals(false, written.get("Trinkets.checkShulker"));
    }

    @Test
    void checkShulkerCastsTheBoxContentsInsteadOfTheBox() throws Exception {
        // No Timer is given, so the default 200 is written back; the first run still happens on
        // tick 1.
        trinkets("  Enable: true\n  checkShulker: true\n");
        File items = new File(MythicBukkit.inst().getDataFolder(), "items/test.yml");
        items.getParentFile().mkdirs();
        // A Mythic item built on a shulker box, with a skill of its own name.
        Files.writeString(items.toPath(), "LuckyBox:\n  Id: SHULKER_BOX\n");
        skills("LuckyBox:\n  Skills:\n  - message{m=box}\n");
        player.getInventory().setItem(3, holding(item("LuckyBox"), item("LuckyCharm")));
        // An empty plain shulker adds no cast.
        player.getInventory().setItem(4, new ItemStack(Material.SHULKER_BOX));
        server.tick(1);
        // Only the LuckyCharm inside the box is cast, not the box's own LuckyBox skill.
        assertEquals(1, casts("LuckyCharm"));
        assertEquals(0, casts("LuckyBox"));
        assertEquals(200, YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "config.yml")).get("Trinkets.Timer"));
    }

    @Test
    void missingEnableDisablesTrinketsAndIsWrittenBack() throws Exception {
        // Timer 1 would cast on every tick, so zero casts over 50 ticks show that a missing Enable
        // is treated as false.
        File config = trinkets("  Timer: 1\n");
        player.getInventory().setItem(5, item("LuckyCharm"));
        server.tick(50);
        assertEquals(0, casts("LuckyCharm"));
        assertTrue(logged("Trinkets are disabled."));
        assertEquals(false, YamlConfiguration.loadConfiguration(config).get("Trinkets.Enable"));
    }
}
