// Stand-in for the Bukkit server: a server rooted at a folder. The host registers stand-in plug-ins
// under their names, then start() loads the plug-in described by plugin.yml on the classpath and
// enables every plug-in in order (the stand-ins first, since the plug-in soft-depends on them and
// they depend on nothing), then fires ServerLoadEvent. It keeps players, worlds, commands and
// timers, ticks when told to, and runs asynchronous tasks on threads of their own.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.ServerLoadEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    public final List<String> log = new CopyOnWriteArrayList<>();
    private final File root;
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private long currentTick;

    public Server(File root) {
        this.root = root;
        Bukkit.server = this;
        for (String name : List.of("world", "world_nether", "world_the_end")) worlds.put(name, new World(name));
    }

    public File getRoot() { return root; }
    public PluginManager getPluginManager() { return pluginManager; }
    public ConsoleCommandSender getConsoleSender() { return console; }
    public Collection<Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }
    public World getWorld(String name) { return worlds.get(name); }
    public long getCurrentTick() { return currentTick; }

    public void addPlugin(String name, JavaPlugin plugin) {
        plugin.init(this, name);
        pluginManager.addPlugin(plugin);
    }

    /** Loads the plug-in of plugin.yml, then loads and enables every plug-in. */
    @SuppressWarnings("unchecked")
    public JavaPlugin start() throws Exception {
        YamlConfiguration description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = YamlConfiguration.load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        addPlugin(description.getString("name"), plugin);
        ConfigurationSection declared = description.getConfigurationSection("commands");
        if (declared != null) for (String name : declared.getKeys(false)) {
            Object aliases = declared.get(name + ".aliases");
            registerCommand(new PluginCommand(name, plugin, declared.getString(name + ".usage"),
                    aliases instanceof List ? (List<String>) aliases : aliases == null ? List.of() : List.of(aliases.toString()), null));
        }
        for (Plugin each : pluginManager.getPlugins()) each.onLoad();
        for (Plugin each : pluginManager.getPlugins()) each.onEnable();
        pluginManager.callEvent(new ServerLoadEvent());
        return plugin;
    }

    public void registerCommand(PluginCommand command) {
        commands.put(command.getName().toLowerCase(), command);
        for (String alias : command.getAliases()) commands.putIfAbsent(alias.toLowerCase(), command);
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Runs a command line: the first word picks the command by name or alias, ignoring case. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        PluginCommand command = getCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (command.getExecutor().onCommand(sender, command, words[0], args)) return true;
        if (command.getUsage() != null && !command.getUsage().isEmpty())
            sender.sendMessage(command.getUsage().replace("<command>", words[0]));
        return false;
    }

    /** Completes the last word of a command line; a line ending in a space completes a new word. */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = getCommand(words[0]);
        if (command == null || !(command.getExecutor() instanceof TabCompleter completer)) return List.of();
        return completer.onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** Bukkit matches an online player by exact name ignoring case. */
    public Player getPlayerExact(String name) {
        for (Player player : players.values()) if (player.getName().equalsIgnoreCase(name)) return player;
        return null;
    }

    /** Bukkit matches an online player by exact name ignoring case, else by the start of a name. */
    public Player getPlayer(String name) {
        Player exact = getPlayerExact(name);
        if (exact != null) return exact;
        for (Player player : players.values())
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())) return player;
        return null;
    }

    public Player join(String name) {
        Player player = new Player(name, getWorld("world"));
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** Asynchronous tasks run at once, each on a thread of its own. */
    public BukkitScheduler getScheduler() {
        return (plugin, task) -> {
            Thread thread = new Thread(task, plugin.getName() + " async task");
            thread.start();
            return thread::interrupt;
        };
    }

    public void schedule(BukkitRunnable task) {
        tasks.add(task);
    }

    public void tick(int times) {
        for (int i = 0; i < times; i++) {
            currentTick++;
            for (BukkitRunnable task : new ArrayList<>(tasks)) if (!task.tick(currentTick)) tasks.remove(task);
        }
    }
}
