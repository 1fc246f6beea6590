/*
 * Condition "isAfk" that asks Essentials whether the target player is marked AFK. Any entity that
 * isn't a player fails. The line config is accepted but never read.
 */
package com.renravex.mythicfusion.fusionplugins.essentialsx.conditions;

import com.earth2me.essentials.IEssentials;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import org.bukkit.entity.Player;

public class AfkCondition implements IEntityCondition {
    private final IEssentials essentials;

    public AfkCondition(MythicLineConfig config, IEssentials essentials) {
        this.essentials = essentials;
    }

    @Override
    public boolean check(AbstractEntity target) {
        // The pattern match both tests the type and binds `player`, so non-players never reach
        // getUser.
        if (target.getBukkitEntity() instanceof Player player) {
            return essentials.getUser(player).isAfk();
        }
        return false;
    }

}
