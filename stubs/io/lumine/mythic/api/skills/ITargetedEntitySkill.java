// Stand-in for the MythicMobs API: a mechanic cast at each targeted entity.
package io.lumine.mythic.api.skills;

import io.lumine.mythic.api.adapters.AbstractEntity;

public interface ITargetedEntitySkill {
    SkillResult castAtEntity(SkillMetadata data, AbstractEntity target);
}
