/*
 * Registers VotingPlugin-backed extensions with MythicMobs. As MythicMobs loads each condition or
 * mechanic line, these listeners match the names "hasVotes" and "removeVotes" case-insensitively
 * and register the matching implementation, built from that line's config.
 */
package com.renravex.mythicfusion.fusionplugins.votingplugin;

import com.renravex.mythicfusion.fusionplugins.HookVerifier;
import com.renravex.mythicfusion.fusionplugins.votingplugin.conditions.VotesCondition;
import com.renravex.mythicfusion.fusionplugins.votingplugin.mechanics.RemoveVotesMechanic;

import io.lumine.mythic.bukkit.events.MythicConditionLoadEvent;
import io.lumine.mythic.bukkit.events.MythicMechanicLoadEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.plugin.Plugin;

public class VotinPluginFusion extends HookVerifier {
    public VotinPluginFusion(Plugin mythFusion, String pluginName) {
        super(mythFusion, pluginName);
    }

    @EventHandler
    public void onMythicConditionLoad(MythicConditionLoadEvent event) {
        // While the hook is inactive nothing is registered, so the name stays unclaimed by this
        // listener.
        if (!active) return;

        if (event.getConditionName().equalsIgnoreCase("hasVotes")) event.register(new VotesCondition(event.getConfig()));
    }

    @EventHandler
    public void onMythicMechanicLoad(MythicMechanicLoadEvent event) {
        if (!active) return;

        if (event.getMechanicName().equalsIgnoreCase("removeVotes"))
            event.register(new RemoveVotesMechanic(event.getContainer().getManager(), "", event.getConfig()));
    }
}
