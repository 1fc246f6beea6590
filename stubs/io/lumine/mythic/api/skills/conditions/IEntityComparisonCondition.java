// Stand-in for the MythicMobs API: a condition comparing the caster with a target.
package io.lumine.mythic.api.skills.conditions;

import io.lumine.mythic.api.adapters.AbstractEntity;

public interface IEntityComparisonCondition extends ISkillCondition {
    boolean check(AbstractEntity caster, AbstractEntity target);
}
