/*
 * Static helpers for the plugin: running console commands, casting MythicMobs skills from an
 * entity, recognising shulker box items and reading their stored contents, checking skill
 * permissions, and case-insensitive substring matching. The methods keep no shared state and can
 * be called in any order.
 */
package com.renravex.mythicfusion.util;

import io.lumine.mythic.bukkit.MythicBukkit;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.ShulkerBox;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BlockStateMeta;

public class KUtil {

    public static void runCommand(String command) {
        ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
        Bukkit.dispatchCommand(console, command);
    }

    /**
     * Returns false only when an argument is null; otherwise returns true after handing the cast
     * to the MythicBukkit API.
     */
    public static Boolean executeSkill (Entity eCaster, String skillName) {
        if (eCaster == null || skillName == null) { return false; }
        MythicBukkit.inst().getAPIHelper().castSkill(eCaster, skillName);
        return true;
    }

    public static boolean isShulkerBox (ItemStack item) {
        if (item == null) return false;
        return isShulkerBox(item.getType());
    }

    public static boolean isShulkerBox (Material material) {
        // Matches on the enum name, so SHULKER_BOX and every coloured variant such as
        // RED_SHULKER_BOX pass; a null material throws.
        return material.toString().contains("SHULKER_BOX");
    }

    public static Inventory getShulkerInventory (ItemStack itemStack) {
        // The cast assumes the item's meta is a BlockStateMeta, so callers should check
        // isShulkerBox first.
        BlockStateMeta blockStateMeta = (BlockStateMeta) itemStack.getItemMeta();
        BlockState blockState = blockStateMeta.getBlockState();
        if (!(blockState instanceof ShulkerBox shulkerBox)) {
            return null;
        }
        return shulkerBox.getInventory();
    }

    public static boolean hasSkillPerm (Player caster, String skillName) {
        // For skillName "fireball" this checks mythicfusion.skill.fireball, then falls back to the
        // wildcard node that grants every skill.
        if (caster.hasPermission("mythicfusion.skill." + skillName)) return true;
        if (caster.hasPermission("mythicfusion.skill.*")) return true;
        return false;
    }

    public static boolean contains (String text, String search) {
        // Both sides are lowercased, so contains("Fire Bolt", "BOLT") is true; a null argument
        // throws.
        return text.toLowerCase().contains(search.toLowerCase());
    }
}
