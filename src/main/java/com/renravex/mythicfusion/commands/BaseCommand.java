/*
 * Routes /mythicfusion to three subcommands and builds its tab completion. The constructor binds
 * this object as executor for the command, then creates the reload, skill and sudoSkill handlers.
 * onCommand picks a handler by matching args[0] against each handler's aliases and passes it the
 * full args array, so handlers read their own parameters from index 1 on.
 */
package com.renravex.mythicfusion.commands;

import com.renravex.mythicfusion.MythicFusion;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseCommand implements CommandExecutor, TabCompleter {
    private final MythicFusion mythicFusion;
    private static final String _BASE_COMMAND = "mythicfusion";
    private KSubCommand reload;
    private KSubCommand skill;
    private KSubCommand sudoSkill;

    public BaseCommand(MythicFusion mythicFusion) {
        this.mythicFusion = mythicFusion;


        this.mythicFusion.getCommand(_BASE_COMMAND).setExecutor(this);
        // Sub commands go here
        reload = new reloadCommand(mythicFusion);
        skill= new SkillCommand();
        sudoSkill=new SudoSkillCommand(mythicFusion);

    }


    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        // Guards against being attached to a command with another name; returning false makes
        // Bukkit send the usage text from plugin.yml.
        if(!cmd.getName().equalsIgnoreCase(_BASE_COMMAND)) {
            return false;
        }
        if (args.length == 0) { //If no arguments are provided
            sender.sendMessage("Usage: /mythicfusion <subcommand>");
            return false;
        }

        String subcommand = args[0];

        // Handle subcommands here
        if (reload.isAlias(subcommand)) {
            return reload.execute(sender, args);
        } else
        if (skill.isAlias(subcommand)) {
            return skill.execute(sender, args);
        } else
        if (sudoSkill.isAlias(subcommand)) {
            return sudoSkill.execute(sender, args);
        }
        // Unknown subcommand, which also triggers Bukkit's usage text.
        return false;
    }

    @Nullable
    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        List<String> subCommandArgs = new ArrayList<String>();

        if(!cmd.getName().equalsIgnoreCase(_BASE_COMMAND)) {
            return subCommandArgs;
        }

        // For the first argument, only aliases of subcommands whose permission the sender holds
        // are offered. Later arguments go to the matching handler, and reload never receives them.
        if (args.length == 1) {
            if (sender.hasPermission(reload.getPerm()))
                subCommandArgs.addAll(reload.getAlias());
            if (sender.hasPermission(skill.getPerm()))
                subCommandArgs.addAll(skill.getAlias());
            if (sender.hasPermission(sudoSkill.getPerm()))
                subCommandArgs.addAll(sudoSkill.getAlias());
        } else {
            if (skill.isAlias(args[0]))
                return skill.tabComplete(sender,args);
            if (sudoSkill.isAlias(args[0]))
                return sudoSkill.tabComplete(sender,args);
        }
        return subCommandArgs;
    }
}
