/*
 * Entity condition that passes only when the target is a player whose VotingPlugin point total is
 * at least the configured amount; any non-player target fails.
 */
package com.renravex.mythicfusion.fusionplugins.votingplugin.conditions;

import com.bencodez.votingplugin.VotingPluginHooks;
import com.bencodez.votingplugin.user.UserManager;
import com.bencodez.votingplugin.user.VotingPluginUser;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import org.bukkit.entity.Player;

public class VotesCondition implements IEntityCondition {
    private final int votes;

    public VotesCondition(MythicLineConfig config) {
        // The amount comes from any of the keys amount, a, votes or v and defaults to 1; for
        // example, votes=5 passes at 5 points and fails at 4.
        this.votes = config.getInteger(new String[]{"amount", "a", "votes", "v"}, 1);
    }

    @Override
    public boolean check(AbstractEntity target) {
        if (target.getBukkitEntity() instanceof Player player) {
            UserManager userManager = VotingPluginHooks.getInstance().getUserManager();
            VotingPluginUser votingPlayer = userManager.getVotingPluginUser(player);
            return votingPlayer.getPoints() >= this.votes;
        }

        return false;
    }
}
