/*
 * Listens for MythicMobs load events and, unless the inherited active flag is false, answers the
 * condition name "isSitting" with an isGsitCondition.
 */
package com.renravex.mythicfusion.modules.gsit;

import com.renravex.mythicfusion.fusionplugins.gsit.conditions.isGsitCondition;
import com.renravex.mythicfusion.util.HookVerifier;

import io.lumine.mythic.bukkit.events.MythicConditionLoadEvent;
import io.lumine.mythic.bukkit.events.MythicMechanicLoadEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class GsitFusion extends HookVerifier implements Listener {

    public GsitFusion(Plugin mythFusion, String pluginName) {
        super(mythFusion, pluginName);
    }

    @EventHandler
    public void onMythicConditionLoad(MythicConditionLoadEvent event) {
        //Check if plugin enable on server
        if(!this.active) return;

        // The match ignores letter case, so "IsSitting" in a skill line resolves here too; each
        // matching load event registers its own new condition object.
        if (event.getConditionName().equalsIgnoreCase( "isSitting")) { event.register(new isGsitCondition()); }
    }

    @EventHandler
    public void onMythicMechanicLoad(MythicMechanicLoadEvent event) {

    }
}
