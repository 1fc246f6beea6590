// Stand-in for the Bukkit server API: a command owned by a plug-in, with its usage, aliases and
// executor.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
    private final Plugin plugin;
    private final String usage;
    private final List<String> aliases;
    private CommandExecutor executor;

    public PluginCommand(String name, Plugin plugin, String usage, List<String> aliases, CommandExecutor executor) {
        super(name);
        this.plugin = plugin;
        this.usage = usage;
        this.aliases = aliases;
        this.executor = executor;
    }

    public Plugin getPlugin() { return plugin; }
    public String getUsage() { return usage; }
    public List<String> getAliases() { return aliases; }
    public CommandExecutor getExecutor() { return executor; }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
