/*
 * Handles /mythicfusion reload by asking the shared FusionItemManager to reload. Player senders
 * need the reload permission, and other senders skip that check.
 */
package com.renravex.mythicfusion.commands;

import com.renravex.mythicfusion.MythicFusion;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class reloadCommand implements KSubCommand {
    private static final String[] _Alias = {"reload", "r"};
    private static final String perm = "mythicfusion.reload";
    private final MythicFusion mythicFusion;

    public reloadCommand(MythicFusion mythicFusion) {
        this.mythicFusion = mythicFusion;
    }

    @Override
    public boolean execute(@NotNull CommandSender sender, @NotNull String[] args) {
        if (sender instanceof Player psender) {
            if (!psender.hasPermission(perm)) {
                sender.sendMessage("You don't have permission for that.");
                return true;
            }
        }
        // Reached only through BaseCommand, which onEnable creates under the same isActive
        // condition that creates this manager.
        mythicFusion.getFusionItemManager().reload();
        sender.sendMessage("MythicFusion reloaded!");
        return true;
    }
    @Override   
    public List<String> tabComplete(@NotNull CommandSender sender, @NotNull String[] args) {
        // BaseCommand never passes later arguments to this handler, and reload takes none.
        return new ArrayList<String>();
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
