/*
 * Registers vote-based skill parts with MythicMobs. The condition name hasVotes, matched in any
 * letter case, registers a VotesCondition built from the line config, but only while the inherited
 * active flag is true. The mechanic name removeVotes registers a RemoveVotesMechanic.
 */
package com.renravex.mythicfusion.modules.votingplugin;

import com.renravex.mythicfusion.modules.votingplugin.conditions.VotesCondition;
import com.renravex.mythicfusion.modules.votingplugin.mechanics.RemoveVotesMechanic;
import com.renravex.mythicfusion.util.HookVerifier;

import io.lumine.mythic.bukkit.events.MythicConditionLoadEvent;
import io.lumine.mythic.bukkit.events.MythicMechanicLoadEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class VotinPluginFusion extends HookVerifier implements Listener {
    public VotinPluginFusion(Plugin mythFusion, String pluginName) {
        super(mythFusion, pluginName);
    }

    @EventHandler
    public void onMythicConditionLoad(MythicConditionLoadEvent event) {
        //Check if plugin enable on server
        if(!this.active) return;

        if (event.getConditionName().equalsIgnoreCase( "hasVotes")) { event.register(new VotesCondition(event.getConfig())); }
    }

    @EventHandler
    public void onMythicMechanicLoad(MythicMechanicLoadEvent event) {
        // Unlike the condition handler, this runs without checking the active flag. The mechanic
        // receives the container's skill executor, an empty line string and the line config.
        if (event.getMechanicName().equalsIgnoreCase( "removeVotes")) { event.register(new RemoveVotesMechanic(event.getContainer().getManager(), "", event.getConfig())); }
    }
}
