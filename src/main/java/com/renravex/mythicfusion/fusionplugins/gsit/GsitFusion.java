/*
 * Registers the isSitting condition with MythicMobs while its conditions load, and does nothing
 * while the inherited active flag is false. The mechanic-load handler registers nothing.
 */
package com.renravex.mythicfusion.fusionplugins.gsit;

import com.renravex.mythicfusion.fusionplugins.HookVerifier;
import com.renravex.mythicfusion.fusionplugins.gsit.conditions.isGsitCondition;

import io.lumine.mythic.bukkit.events.MythicConditionLoadEvent;
import io.lumine.mythic.bukkit.events.MythicMechanicLoadEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.plugin.Plugin;

public class GsitFusion extends HookVerifier {

    public GsitFusion(Plugin mythFusion, String pluginName) {
        super(mythFusion, pluginName);
    }

    @EventHandler
    public void onMythicConditionLoad(MythicConditionLoadEvent event) {
        if(!active) return;
        // The name match ignores case, so IsSitting also matches, and other names pass through
        // untouched.
        if(event.getConditionName().equalsIgnoreCase("isSitting")) {
            event.register(new isGsitCondition());
        }
    }

    @EventHandler
    public void onMythicMechanicLoad(MythicMechanicLoadEvent event) {
    }
}
