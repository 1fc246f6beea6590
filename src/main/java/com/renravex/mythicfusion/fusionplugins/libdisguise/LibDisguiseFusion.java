/*
 * Registers the disguised condition with MythicMobs as conditions load, comparing names without
 * regard to case. It skips all work while the inherited active flag is false, and mechanic loading
 * is listened to but adds nothing.
 */
package com.renravex.mythicfusion.fusionplugins.libdisguise;

import com.renravex.mythicfusion.fusionplugins.HookVerifier;
import com.renravex.mythicfusion.fusionplugins.libdisguise.conditions.DisguiseCondition;

import io.lumine.mythic.bukkit.events.MythicConditionLoadEvent;
import io.lumine.mythic.bukkit.events.MythicMechanicLoadEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.plugin.Plugin;

public class LibDisguiseFusion extends HookVerifier {

    public LibDisguiseFusion(Plugin mythFusion, String pluginName) {
        super(mythFusion, pluginName);
    }

    @EventHandler
    public void onMythicConditionLoad(MythicConditionLoadEvent event) {
        if(!active) return;
        if(event.getConditionName().equalsIgnoreCase("disguised")) {
            // A new condition instance is made for each matching config line.
            event.register(new DisguiseCondition());
        }
    }

    @EventHandler
    public void onMythicMechanicLoad(MythicMechanicLoadEvent event) {
    }
}
