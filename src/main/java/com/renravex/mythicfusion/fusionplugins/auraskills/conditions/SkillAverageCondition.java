/*
 * Passes for players whose average AuraSkills skill level is at least a configured threshold;
 * non-players fail.
 */
package com.renravex.mythicfusion.fusionplugins.auraskills.conditions;

import dev.aurelium.auraskills.api.AuraSkillsApi;
import dev.aurelium.auraskills.api.user.SkillsUser;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import org.bukkit.entity.Player;

public class SkillAverageCondition implements IEntityCondition {
    private final double value;

    public SkillAverageCondition(MythicLineConfig config) {
        // Five aliases set the same threshold, which defaults to 1.0. Against 1.0, an average of
        // 0.99 fails and 1.0 passes, because the comparison is inclusive.
        this.value = config.getDouble(new String[]{"value", "level", "l", "average", "av"}, 1.0);
    }

    public boolean check(AbstractEntity target) {
        if (target.getBukkitEntity() instanceof Player player) {
            AuraSkillsApi auraSkills = AuraSkillsApi.get();
            SkillsUser user = auraSkills.getUser(player.getUniqueId());
            return user.getSkillAverage() >= this.value;
        } else {
            return false;
        }
    }
}
