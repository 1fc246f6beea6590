/*
 * Passes a MythicMobs entity condition when the target is a player whose VotingPlugin point
 * balance reaches a threshold that is read once from the skill line.
 */
package com.renravex.mythicfusion.modules.votingplugin.conditions;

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
        // Any of the four keys sets the threshold; with none given it is 1, so a player needs at
        // least one point to pass.
        votes = config.getInteger(new String[] { "amount", "a", "votes", "v" }, 1);
    }

    @Override
    public boolean check(AbstractEntity target) {
        if (target.getBukkitEntity() instanceof Player player) {
            UserManager userManager = VotingPluginHooks.getInstance().getUserManager();
            VotingPluginUser votingPlayer = userManager.getVotingPluginUser(player);

            return votingPlayer.getPoints() >= votes;
        }

        return false;
    }
}
