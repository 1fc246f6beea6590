/*
 * MythicMobs condition that passes when the target player's level in one AuraSkills skill is at
 * least a threshold; non-players fail.
 */
package com.renravex.mythicfusion.modules.auraskills.conditions;

import dev.aurelium.auraskills.api.AuraSkillsApi;
import dev.aurelium.auraskills.api.skill.Skills;
import dev.aurelium.auraskills.api.user.SkillsUser;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import org.bukkit.entity.Player;

public class SkillCondition implements IEntityCondition {
    private final Skills skill;
    private final double value;
    
    public SkillCondition(MythicLineConfig config) {
        // The skill name from skill or s (default FARMING) goes through Skills.valueOf, so it must
        // exactly match a constant name, upper case included; an unknown name throws while the
        // condition is built.
        this.skill = Skills.valueOf(config.getString(new String[]{"skill","s"}, "FARMING"));
        this.value = config.getDouble(new String[]{"value","level","l"}, 1);
    }

    @Override
    public boolean check(AbstractEntity target) {
        if (target.getBukkitEntity() instanceof Player player) {
            AuraSkillsApi auraSkills = AuraSkillsApi.get();
            SkillsUser user = auraSkills.getUser(player.getUniqueId());
            
            double skillLevel = user.getSkillLevel(skill);
            return (skillLevel >= value);
        }
        else return false;
    }
}
