/*
 * A MythicMobs entity condition that is true only for a player whom GSit reports as sitting; any
 * other entity fails.
 */
package com.renravex.mythicfusion.fusionplugins.gsit.conditions;

import dev.geco.gsit.api.GSitAPI;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import org.bukkit.entity.Player;

public class isGsitCondition implements IEntityCondition {

    @Override
    public boolean check(AbstractEntity target) {
        if(target.getBukkitEntity() instanceof Player player) {
            // GSit is asked on every check, and nothing is cached.
            return GSitAPI.isEntitySitting(player);
        } else {
            // Only players can be sitting
            return false;
        }
    }
    
}
