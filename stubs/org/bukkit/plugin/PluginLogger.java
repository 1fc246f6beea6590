// Stand-in for the Bukkit server API: a plug-in's logger; each line is prefixed with the plug-in's
// name, printed, and kept by the server for a caller to read.
package org.bukkit.plugin;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;

public class PluginLogger extends Logger {
    private final Server server;
    private final String prefix;

    public PluginLogger(Server server, String name) {
        super(name, null);
        this.server = server;
        this.prefix = "[" + name + "] ";
        setUseParentHandlers(false);
    }

    @Override
    public void log(LogRecord record) {
        String line = (record.getLevel() == Level.INFO ? "" : record.getLevel() + " ") + prefix + record.getMessage();
        System.out.println(line);
        server.log.add(line);
    }
}
