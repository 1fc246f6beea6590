// Stand-in for the MythicMobs API: a mechanic cast once, without a target.
package io.lumine.mythic.api.skills;

public interface INoTargetSkill {
    SkillResult cast(SkillMetadata data);
}
