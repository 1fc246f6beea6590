/*
 * Decides at construction whether a hook into another plugin should load by asking the Bukkit
 * plugin manager for a plugin of the given name, logging the result and storing it in active.
 * Subclasses act as listeners and check active before registering anything. The one-argument
 * constructor, used for built-in vanilla mechanics, always sets active to true.
 */
package com.renravex.mythicfusion.fusionplugins;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class HookVerifier implements Listener {
  protected final Plugin mythicFusion;
  protected final String pluginName;
  protected boolean active;

  public HookVerifier(Plugin mythicFusion, String pluginName) {
    this.mythicFusion = mythicFusion;
    this.pluginName = pluginName;
    active = false;

    try {
      if (Bukkit.getPluginManager().getPlugin(pluginName) == null) {
        mythicFusion.getLogger().info(pluginName + " could not be found, mechanics and conditions for this plugin will not load.");

      } else {
        mythicFusion.getLogger().info(pluginName + " found, loading mechanics and conditions for this plugin.");
        active = true;
      }
    } catch (Exception e) {
      mythicFusion.getLogger().info(pluginName + " found, loading mechanics and conditions for this plugin.");
      throw new RuntimeException(e);
    }
  }

  public HookVerifier(Plugin mythicFusion) {
    this.mythicFusion = mythicFusion;
    this.pluginName = "vanilla";

    mythicFusion.getLogger().info("Loading Vanilla mechanics and conditions.");
    active = true;
  }

  public boolean isActive() {
    return active;
  }

}
