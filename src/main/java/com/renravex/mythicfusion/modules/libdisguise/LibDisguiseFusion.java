/*
 * Registers a DisguiseCondition whenever MythicMobs loads a condition named "disguised", but only
 * while the active flag inherited from HookVerifier is true.
 */
package com.renravex.mythicfusion.modules.libdisguise;

import com.renravex.mythicfusion.modules.libdisguise.conditions.DisguiseCondition;
import com.renravex.mythicfusion.util.HookVerifier;

import io.lumine.mythic.bukkit.events.MythicConditionLoadEvent;
import io.lumine.mythic.bukkit.events.MythicMechanicLoadEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class LibDisguiseFusion extends HookVerifier implements Listener {
    public LibDisguiseFusion(Plugin mythFusion, String pluginName) {
        super(mythFusion, pluginName);
    }
    @EventHandler
    public void onMythicConditionLoad(MythicConditionLoadEvent event) {
        //Check if plugin enable on server
        if(!this.active) return;

        // Matching ignores letter case, and each matching load gets its own DisguiseCondition; any
        // other condition name is left unregistered by this listener.
        if (event.getConditionName().equalsIgnoreCase( "disguised")) { event.register(new DisguiseCondition()); }
    }

    @EventHandler
    public void onMythicMechanicLoad(MythicMechanicLoadEvent event) {

    }
}
