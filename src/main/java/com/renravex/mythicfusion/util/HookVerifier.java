/*
 * Decides at construction whether an optional integration is available by looking the named plugin
 * up in the Bukkit plugin manager, logs the outcome, and exposes the result through isActive so
 * callers can gate registration.
 */
package com.renravex.mythicfusion.util;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class HookVerifier {

    protected final Plugin mythicFusion;
    protected final String pluginName;
    protected final boolean active;

    public HookVerifier(Plugin mythicFusion, String pluginName) {
        this.mythicFusion = mythicFusion;
        this.pluginName = pluginName;

        if (Bukkit.getPluginManager().getPlugin(pluginName) == null) {
            mythicFusion.getLogger().info(pluginName + " could not be found, mechanics and conditions for this plugin will not load.");
            this.active = false;

            // Returning here keeps the final active field from being assigned a second time below.
            return;
        }

        mythicFusion.getLogger().info(pluginName + " found, loading mechanics and conditions for this plugin.");
        this.active = true;
    }

    // Constructor to handle vanilla mechanics
    public HookVerifier(Plugin mythicFusion) {
        this.mythicFusion = mythicFusion;
        this.pluginName = "vanilla";

        this.mythicFusion.getLogger().info("Loading Vanilla mechanics and conditions.");

        // The vanilla hook is always active and does no plugin lookup.
        this.active = true;
    }

    public boolean isActive() {
        return this.active;
    }
}
