/*
 * Handles /mythicfusion sudoSkill <player> <skill>, making another online player cast a MythicMobs
 * skill. execute checks the permission for player senders, resolves the target by name, and checks
 * that the skill exists. It then logs the use and calls KUtil.executeSkill for the target, with no
 * per-skill permission check. tabComplete offers online player names for the second argument and
 * skill names for the third.
 */
package com.renravex.mythicfusion.commands;

import com.renravex.mythicfusion.MythicFusion;
import com.renravex.mythicfusion.util.KUtil;

import io.lumine.mythic.bukkit.MythicBukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class SudoSkillCommand implements KSubCommand {
    private static final String[] _Alias = {"sudoSkill", "ss"};
    private static final String perm = "mythicfusion.sudoskill";
    private final MythicFusion mythicFusion;

    public SudoSkillCommand(MythicFusion mythicFusion) {
        this.mythicFusion = mythicFusion;
    }

    @Override
    public boolean execute(@NotNull CommandSender sender, @NotNull String[] args) {
        // /mythicfusion sudoSkill <player> <skill>
        // pass the command to the Mythic Skill
        if (sender instanceof Player psender) {
            if (!psender.hasPermission(perm)) {
                sender.sendMessage("You don't have permission for that.");
                // Unlike most of the early exits, false here and at the unknown-skill check lets
                // Bukkit also send the usage text from plugin.yml.
                return false;
            }
        }
        if (args.length < 2) {
            sender.sendMessage("You need to specify a player.");
            return true;
        }
        // For "/mythicfusion ss PlayerOne Fireball" the args are ["ss", "PlayerOne", "Fireball"],
        // so the target name is at index 1 and the skill at index 2.
        String casterName = args[1];
        // Bukkit.getPlayerExact looks only at online players and matches the whole name ignoring
        // case, so a partial name picks no one.
        Player caster = Bukkit.getPlayerExact(casterName);

        if (caster == null) {
            sender.sendMessage("Player " + casterName + " not found");
            return true;
        }
        if (args.length < 3) {
            sender.sendMessage("You need to specify a skill name.");
            return true;
        }      
        String skillName = args[2];
        if (!MythicBukkit.inst().getSkillManager().getSkillNames().contains(skillName)) {
            sender.sendMessage("Skill " + skillName + " not found");
            return false;
        }
        // Logged before casting, naming the sender when it is a player.
        if (sender instanceof Player psender) 
            mythicFusion.getLogger().info(psender.getName() + " used sudoSkill " + skillName + " for player " + caster.getName());
        else 
            mythicFusion.getLogger().info("SudoSkill " + skillName + " for player " + caster.getName());
            
        KUtil.executeSkill(caster, skillName);
        return true;
    }

    @Override
    public List<String> tabComplete(@NotNull CommandSender sender, @NotNull String[] args) {
        List<String> subCommandArgs = new ArrayList<String>();
        // Player names are filtered only by text match through KUtil.contains, not by any
        // permission.
        if (args.length == 2) {
            Bukkit.getOnlinePlayers().forEach(user -> {
                if (KUtil.contains(user.getName(), args[1]))
                    subCommandArgs.add(user.getName());
                });
            return subCommandArgs;
        }
        if (args.length == 3) {
            MythicBukkit.inst().getSkillManager().getSkillNames().forEach(skillName -> {
                if (KUtil.contains(skillName, args[2]))
                    subCommandArgs.add(skillName);
                });
            return subCommandArgs;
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
