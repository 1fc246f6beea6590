package com.renravex.mythicfusion.commands;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

/**
 * Contract for a /mythicfusion subcommand. args still holds the subcommand name at index 0, so its
 * own arguments start at index 1.
 */
interface KSubCommand {
    boolean execute(@NotNull CommandSender sender,@NotNull String[] args);
    List<String> tabComplete(@NotNull CommandSender sender,@NotNull String[] args);
	boolean isAlias(String arg);
	List<String> getAlias();
	String getPerm();
}
