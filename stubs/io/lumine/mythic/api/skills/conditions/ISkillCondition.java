// Stand-in for the MythicMobs API: any condition a condition line can register.
package io.lumine.mythic.api.skills.conditions;

public interface ISkillCondition {
}
