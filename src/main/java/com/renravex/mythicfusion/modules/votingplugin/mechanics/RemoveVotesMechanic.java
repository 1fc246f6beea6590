/*
 * Deducts a fixed number of VotingPlugin points from a player target when a MythicMobs skill casts
 * this mechanic; the amount is parsed once at construction, and each cast reads, subtracts and
 * writes back the balance.
 */
package com.renravex.mythicfusion.modules.votingplugin.mechanics;

import com.bencodez.votingplugin.VotingPluginHooks;
import com.bencodez.votingplugin.user.UserManager;
import com.bencodez.votingplugin.user.VotingPluginUser;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.ITargetedEntitySkill;
import io.lumine.mythic.api.skills.SkillMetadata;
import io.lumine.mythic.api.skills.SkillResult;
import io.lumine.mythic.core.skills.SkillExecutor;
import io.lumine.mythic.core.skills.SkillMechanic;

import org.bukkit.entity.Player;

public class RemoveVotesMechanic extends SkillMechanic implements ITargetedEntitySkill {
    private final int votes;

    public RemoveVotesMechanic(SkillExecutor manager, String line, MythicLineConfig mlc) {
        super(manager, line, mlc);

        // The inherited config holds the parsed skill line; the same four keys as the votes
        // condition apply, defaulting to 1.
        votes = config.getInteger(new String[] { "amount", "a", "votes", "v" }, 1);
    }

    @Override
    public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
        if (target.getBukkitEntity() instanceof Player player) {
            UserManager userManager = VotingPluginHooks.getInstance().getUserManager();
            VotingPluginUser votingPlayer = userManager.getVotingPluginUser(player);
            // The balance is read and then written back, so 12 points with an amount of 5 leaves
            // 7.
            votingPlayer.setPoints(votingPlayer.getPoints() - votes);

            return SkillResult.SUCCESS;
        }

        return SkillResult.INVALID_TARGET;
    }
}
