// Stand-in for the Bukkit server API: what the server and other plug-ins see of a plug-in.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {
    String getName();

    Server getServer();

    Logger getLogger();

    File getDataFolder();

    void saveResource(String resourcePath, boolean replace);

    void onLoad();

    void onEnable();

    void onDisable();
}
