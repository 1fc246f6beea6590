// Stand-in for the MythicMobs API: whoever casts a skill; it is "using a damage skill" while a
// damaging mechanic deals its damage.
package io.lumine.mythic.api.skills;

import io.lumine.mythic.api.adapters.AbstractEntity;

public class SkillCaster {
    private final AbstractEntity entity;
    private boolean usingDamageSkill;

    public SkillCaster(AbstractEntity entity) {
        this.entity = entity;
    }

    public AbstractEntity getEntity() { return entity; }
    public boolean isUsingDamageSkill() { return usingDamageSkill; }
    public void setUsingDamageSkill(boolean using) { usingDamageSkill = using; }
}
