/*
 * Passes for players whose level in one configured AuraSkills skill is at least a threshold;
 * non-player targets fail.
 */
package com.renravex.mythicfusion.fusionplugins.auraskills.conditions;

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
        // The skill name is resolved through Skills.valueOf once, when the condition is built, and
        // defaults to FARMING. Every check then reuses that constant, so the config text must
        // match a constant name.
        this.skill = Skills.valueOf(config.getString(new String[]{"skill", "s"}, "FARMING"));
        this.value = config.getDouble(new String[]{"value", "level", "l"}, 1.0);
    }

    public boolean check(AbstractEntity target) {
        if (target.getBukkitEntity() instanceof Player player) {
            AuraSkillsApi auraSkills = AuraSkillsApi.get();
            SkillsUser user = auraSkills.getUser(player.getUniqueId());
            double skillLevel = user.getSkillLevel(this.skill);
            // With skill=MINING and level=10, a mining level of 10 passes and 9 fails.
            return skillLevel >= this.value;
        } else {
            return false;
        }
    }
}
