// Stand-in for the MythicMobs API: one cast's caster, at power 1.
package io.lumine.mythic.api.skills;

public class SkillMetadata {
    private final SkillCaster caster;

    public SkillMetadata(SkillCaster caster) {
        this.caster = caster;
    }

    public SkillCaster getCaster() { return caster; }
    public float getPower() { return 1f; }
}
