/*
 * Condition "isFlying" that reads the Bukkit player's own flying state rather than any Essentials
 * data. The Essentials instance and the config are stored or accepted, but check() uses neither of
 * them.
 */
package com.renravex.mythicfusion.fusionplugins.essentialsx.conditions;

import com.earth2me.essentials.IEssentials;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import org.bukkit.entity.Player;

/**
 * Condition "isFlying": true only for a player who is flying. Any other entity always fails.
 */
public class FlyCondition implements IEntityCondition {
    private final IEssentials essentials;

    public FlyCondition(MythicLineConfig config, IEssentials essentials) {
        this.essentials = essentials;
    }

    @Override
    public boolean check(AbstractEntity target) {
        // isFlying() reports whether the player is flying at this moment, not whether flight is
        // allowed.
        if (target.getBukkitEntity() instanceof Player player) {
            return player.isFlying();
        }
        return false;
    }

}
