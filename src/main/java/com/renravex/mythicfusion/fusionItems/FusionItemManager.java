/*
 * Loads fusion entries from fusionItems.yml in the plugin data folder and, as a Bukkit listener,
 * turns main-hand clicks with a matching Mythic item into skill casts. reload fills the shared
 * fusionItems list, and both click handlers read it through getFusionItem. Block clicks on
 * containers or on blocks that isInteractive accepts are left alone, so the block still works.
 * When enable is false nothing is loaded, the list stays empty and no click ever matches.
 */
package com.renravex.mythicfusion.fusionItems;

import com.renravex.mythicfusion.MythicFusion;

import io.lumine.mythic.bukkit.MythicBukkit;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Container;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.NPC;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class FusionItemManager implements Listener {

  private final MythicFusion mythFusion;

  private final boolean enable;
  /**
   * Scanned in file order, so if two keys differ only by case, the first one wins.
   */
  private ArrayList<FusionItem> fusionItems = new ArrayList<>();

  public FusionItemManager(MythicFusion mythFusion, boolean enable) {
    this.mythFusion = mythFusion;
    this.enable = enable;
    reload();
  }

  public void reload() {
    if (!enable) return;

    File file = new File(mythFusion.getDataFolder(), "fusionItems.yml");
    if (!file.exists()) {
      // Copies the bundled default only when no file exists; false means an existing file is never
      // overwritten.
      mythFusion.saveResource("fusionItems.yml", false);
    }

    FileConfiguration configFile = YamlConfiguration.loadConfiguration(file);

    mythFusion.getLogger().info("Loading FusionItems List");
    // Cleared first so that calling reload again does not duplicate entries.
    fusionItems.clear();

    // Each direct child key under FusionItems is taken as the Mythic type, and onRightClick and
    // onLeftClick become skill names, null when absent. For example, FusionItems.Blade with
    // onRightClick Slash gives FusionItem(Blade, Slash, null).
    configFile.getConfigurationSection("FusionItems").getKeys(false).forEach(key -> {
      String path = "FusionItems." + key;
      String rightSkill = configFile.getString(path + ".onRightClick");
      String leftSkill  = configFile.getString(path + ".onLeftClick");

      FusionItem fItem = new FusionItem(key, rightSkill, leftSkill);
      mythFusion.getLogger().info("   " + fItem.toString());
      fusionItems.add(fItem);
    });
  }

   /* ************************************** FusionItems Listener  **************************************/

  @EventHandler(priority = EventPriority.HIGHEST)
  public void onPlayerInteractEvent(PlayerInteractEvent event) {
    Player player = event.getPlayer();

    // Get The Item On Main Hand
    ItemStack itemOnHand = player.getInventory().getItemInMainHand();
    // The event can fire once per hand, so returning on OFF_HAND or a null hand keeps a click from
    // casting twice; the item is always read from the main hand.
    EquipmentSlot hand = event.getHand();

    // Verify When The Right Hand Has An Item And That The Hand Is Not Empty
    if (itemOnHand == null || hand == null || hand.equals(EquipmentSlot.OFF_HAND)) {
      return;
    }

    Block block = event.getClickedBlock();
    // Returns before any cancel, so chests, doors, buttons and the like keep working and no skill
    // fires.
    if (block != null && (block.getState() instanceof Container || isInteractive(block.getType()))) {
      return;
    }

    // Acts only when no listener has set item use to ALLOW or DENY; at HIGHEST priority this runs
    // after every priority except MONITOR.
    if (event.useItemInHand().equals(Event.Result.DEFAULT)) {
      Action action = event.getAction();
      FusionItem fusionItem = getFusionItem(itemOnHand);

      if (fusionItem == null) return;

      // EXECUTE RIGHT CLICK SKILLS
      if (    action.equals(Action.RIGHT_CLICK_AIR) ||
              (action.equals(Action.RIGHT_CLICK_BLOCK) &&
               event.useInteractedBlock().equals(Event.Result.ALLOW))
      ) {
        event.setCancelled(true);
        fusionItem.executeRightSkill(player);

      } else if(    action.equals(Action.LEFT_CLICK_AIR) ||
                    action.equals(Action.LEFT_CLICK_BLOCK) &&
                    event.useInteractedBlock().equals(Event.Result.ALLOW)
      ) {

        // EXECUTE LEFT CLICK SKILLS
        event.setCancelled(true);
        fusionItem.executeLeftSkill(player);
      }
    }
  }

  @EventHandler(priority = EventPriority.HIGHEST)
  public void onPlayerInteractEntityEvent(PlayerInteractEntityEvent event) {
    Player player = event.getPlayer();

    // Get The Item On Main Hand
    ItemStack itemOnHand = player.getInventory().getItemInMainHand();
    EquipmentSlot hand = event.getHand();

    // Verify When The Right Hand Has An Item And That The Hand Is Not Empty
    if (itemOnHand == null || hand == null || hand.equals(EquipmentSlot.OFF_HAND)) {
      return;
    }

    // Only living targets that are not Bukkit NPCs count, and they always get the right click
    // skill; there is no left click path here.
    if (!(event.getRightClicked() instanceof LivingEntity)) return;
    if (event.getRightClicked() instanceof NPC) return;

    FusionItem fusionItem = getFusionItem(itemOnHand);
    if (fusionItem == null) return;

    event.setCancelled(true);
    fusionItem.executeRightSkill(player);
  }

  /**
   * Compares with equalsIgnoreCase, which is false for a null type, so an item that has no Mythic
   * type finds no entry and yields null.
   */
  private FusionItem getFusionItem(ItemStack itemOnHand) {
    // Check If Item Is A Mythic Item
    String mythicType = MythicBukkit.inst().getItemManager().getMythicTypeFromItem(itemOnHand);

    //Verify that this item is registered in this plugin
    for (FusionItem fusionItem : fusionItems) {
      if (fusionItem.getMythicType().equalsIgnoreCase(mythicType)) {
        return fusionItem;
      }
    }
    return null;
  }

  /**
   * Checks if the block is an interactive block, so skills are not triggered when using it.
   * @param material to check
   * @return true if the block is interactive
   */
  private static boolean isInteractive(final Material material) {
    if (material == Material.REPEATER) {
      return true;
    } else if (material == Material.COMPARATOR) {
      return true;
    } else if (material == Material.LEVER) {
      return true;
    } else if (material == Material.CRAFTING_TABLE) {
      return true;
    } else if (material == Material.NOTE_BLOCK) {
      return true;
    } else if (material == Material.DAYLIGHT_DETECTOR) {
      return true;
    } else if (material == Material.ENCHANTING_TABLE) {
      return true;
    } else if (material == Material.LOOM) {
      return true;
    } else if (material == Material.LECTERN) {
      return true;
    } else if (material == Material.SMITHING_TABLE) {
      return true;
    } else if (material == Material.GRINDSTONE) {
      return true;
    } else if (material == Material.CARTOGRAPHY_TABLE) {
      return true;
    } else if (material == Material.ENDER_CHEST) {
      return true;
    } else if (material == Material.BEACON) {
      return true;
    } else if (material == Material.STONECUTTER) {
      return true;
    } else if (material == Material.JUKEBOX) {
      return true;
    } else {
      // Other materials are matched on the last underscore-separated word: OAK_DOOR gives DOOR,
      // OAK_FENCE_GATE gives GATE, and a bare ANVIL gives ANVIL. IRON_TRAPDOOR gives TRAPDOOR, not
      // DOOR, hence its own check.
      final String[] mat = material.toString().split("_");
      final String sMaterial = mat[mat.length - 1];
      if (sMaterial.equals("DOOR")) {
        return true;
      } else if (sMaterial.equals("TRAPDOOR")) {
        return true;
      } else if (sMaterial.equals("GATE")) {
        return true;
      } else if (sMaterial.equals("BUTTON")) {
        return true;
      } else if (sMaterial.equals("ANVIL")) {
        return true;
      } else if (sMaterial.equals("BED")) {
        return true;
      }
    }
    return false;
  }

}
