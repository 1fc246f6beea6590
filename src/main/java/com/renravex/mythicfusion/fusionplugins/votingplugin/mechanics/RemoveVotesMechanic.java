/*
 * Targeted MythicMobs mechanic that subtracts the configured amount from a player target's
 * VotingPlugin points. It returns SUCCESS for players and INVALID_TARGET for any other entity.
 */
package com.renravex.mythicfusion.fusionplugins.votingplugin.mechanics;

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

        // Here config is the inherited field, read after the super call; the keys and the default
        // of 1 match the hasVotes condition.
        this.votes = config.getInteger(new String[]{"amount", "a", "votes", "v"}, 1);
    }

    @Override
    public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
        if (target.getBukkitEntity() instanceof Player player) {
            UserManager userManager = VotingPluginHooks.getInstance().getUserManager();
            VotingPluginUser votingPlayer = userManager.getVotingPluginUser(player);
            // No lower bound is applied, so 3 points minus an amount of 5 stores -2.
            votingPlayer.setPoints(votingPlayer.getPoints() - this.votes);
            return SkillResult.SUCCESS;
        }

        return SkillResult.INVALID_TARGET;
    }
}
