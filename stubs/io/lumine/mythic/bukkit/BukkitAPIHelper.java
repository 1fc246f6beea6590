// Stand-in for the MythicMobs API: casts a skill by name; false when there is no such skill.
package io.lumine.mythic.bukkit;

import io.lumine.mythic.core.skills.SkillExecutor;

import org.bukkit.entity.Entity;

public class BukkitAPIHelper {
    private final SkillExecutor skills;

    BukkitAPIHelper(SkillExecutor skills) {
        this.skills = skills;
    }

    public boolean castSkill(Entity caster, String skillName) {
        return skills.cast(caster, skillName);
    }
}
