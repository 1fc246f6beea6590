/*
 * WorldGuard hook built on HookVerifier; constructing it logs whether the hook is active, at
 * warning level, through the main plugin's static logger.
 */
package com.renravex.mythicfusion.fusionplugins.worldguard;

import com.renravex.mythicfusion.MythicFusion;
import com.renravex.mythicfusion.fusionplugins.HookVerifier;

import org.bukkit.plugin.Plugin;

public class KWorldGuard extends HookVerifier {
    public KWorldGuard(Plugin mythFusion, String pluginName) {
        super(mythFusion, pluginName);

        MythicFusion.mythicFusion.getLogger().warning("KWorldGuard: " + isActive());
    }

    public void registerMyFlags() {

    }
}
