// Stand-in for the Bukkit server API: a plug-in with a name, a data folder plugins/<name>, a
// logger, its commands from plugin.yml and its bundled resources.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginLogger;

public class JavaPlugin implements Plugin {
    private Server server;
    private String name;
    private File dataFolder;
    private Logger logger;

    /** Called by the stand-in server before onLoad. */
    public void init(Server server, String name) {
        this.server = server;
        this.name = name;
        this.dataFolder = new File(server.getRoot(), "plugins/" + name);
        this.logger = new PluginLogger(server, name);
    }

    @Override public String getName() { return name; }
    @Override public Server getServer() { return server; }
    @Override public Logger getLogger() { return logger; }
    @Override public File getDataFolder() { return dataFolder; }
    @Override public void onLoad() { }
    @Override public void onEnable() { }
    @Override public void onDisable() { }

    public PluginCommand getCommand(String name) {
        // This stub does one lookup by the exact name; Bukkit lowercases it and also tries the
        // plug-in's name, a colon and the command name.
        PluginCommand command = server.getCommand(name);
        return command != null && command.getPlugin() == this ? command : null;
    }

    @Override
    public void saveResource(String resourcePath, boolean replace) {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            File out = new File(dataFolder, resourcePath);
            // Bukkit logs a warning when it skips an existing file; this stub returns silently.
            if (out.exists() && !replace) return;
            out.getParentFile().mkdirs();
            Files.write(out.toPath(), in.readAllBytes());
        } catch (IOException e) {
            logger.severe("Could not save " + resourcePath + ": " + e);
        }
    }
}
