/*
 * MythicMobs condition that passes when the target player's AuraSkills skill average reaches a
 * threshold; non-players fail.
 */
package com.renravex.mythicfusion.modules.auraskills.conditions;

import dev.aurelium.auraskills.api.AuraSkillsApi;
import dev.aurelium.auraskills.api.user.SkillsUser;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import org.bukkit.entity.Player;

public class SkillAverageCondition implements IEntityCondition {
    private final double value;
    
    public SkillAverageCondition(MythicLineConfig config) {
        // Five aliases can supply the threshold, which defaults to 1. The comparison is inclusive,
        // so an average of exactly 12.0 passes a value of 12, while 11.9 fails.
        this.value = config.getDouble(new String[]{"value","level","l","average","av"}, 1);
    }

    @Override
    public boolean check(AbstractEntity target) {
        if (target.getBukkitEntity() instanceof Player player) {
            AuraSkillsApi auraSkills = AuraSkillsApi.get();
            SkillsUser user = auraSkills.getUser(player.getUniqueId());
            
            return (user.getSkillAverage() >= value);
        }
        else return false;
    }
}
