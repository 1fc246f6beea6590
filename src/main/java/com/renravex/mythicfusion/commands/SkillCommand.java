/*
 * Handles /mythicfusion skill <skill>, letting a player cast a MythicMobs skill as themselves.
 * execute checks the subcommand permission, then that the name is a known skill, then the
 * per-skill permission from KUtil, before handing off to KUtil.executeSkill. tabComplete offers
 * skill names filtered by the same per-skill permission.
 */
package com.renravex.mythicfusion.commands;

import com.renravex.mythicfusion.util.KUtil;

import io.lumine.mythic.bukkit.MythicBukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class SkillCommand implements KSubCommand {
    private static final String[] _Alias = {"skill", "s"};
    /**
     * General permission for the subcommand; each skill is also gated separately by
     * KUtil.hasSkillPerm.
     */
    public static final String perm = "mythicfusion.skill";

    @Override
    public boolean execute(@NotNull CommandSender sender, @NotNull String[] args) {
        // /mythicfusion skill <skill>
        if (sender instanceof Player caster) {
            if (!caster.hasPermission(perm)) {
                sender.sendMessage("You don't have permission for that.");
                return true;
            }

            // pass the command to the Mythic Skill
            if (args.length < 2 || !MythicBukkit.inst().getSkillManager().getSkillNames().contains(args[1])) {
                sender.sendMessage("You need to specify a valid skill name.");
                return true;
            }
            String skillName = args[1];
            if (KUtil.hasSkillPerm(caster, skillName)) {
                KUtil.executeSkill(caster, skillName);
            } else {
                sender.sendMessage("You don't have permission for that skill.");
            }
        } else {
            sender.sendMessage("Command sender must be a player.");
        }
        // Returns true on every path, so Bukkit never adds its usage text after these messages.
        return true;
    }

    @Override
    public List<String> tabComplete(@NotNull CommandSender sender, @NotNull String[] args) {
        List<String> subCommandArgs = new ArrayList<String>();
        // Completes only the second argument. Players see only the skills they hold the skill
        // permission for, while other senders see every name that matches.
        if (args.length == 2) {
            if (sender instanceof Player caster) {
                MythicBukkit.inst().getSkillManager().getSkillNames().forEach(skillName -> {
                    if (KUtil.contains(skillName, args[1]) && KUtil.hasSkillPerm(caster, skillName))
                        subCommandArgs.add(skillName);
                });
            } else {
                MythicBukkit.inst().getSkillManager().getSkillNames().forEach(skillName -> {
                    if (KUtil.contains(skillName, args[1]))
                        subCommandArgs.add(skillName);
                });
            }
        }
        return subCommandArgs;
    }
    @Override
    public boolean isAlias(String arg) {
        if (arg == null) return false;
        for (String alias : _Alias) {
            if (alias.equalsIgnoreCase(arg)) return true;
        }
        return false;
    }
    
    @Override
    public List<String> getAlias() {
        return List.of(_Alias);
    }

    @Override
    public String getPerm() {
        return perm;
    }
}
