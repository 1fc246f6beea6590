// Stand-in for the MythicMobs API: a mechanic that lowers a living target's health.
package io.lumine.mythic.core.skills.damage;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.SkillMetadata;
import io.lumine.mythic.core.skills.SkillExecutor;
import io.lumine.mythic.core.skills.SkillMechanic;

import java.io.File;

import org.bukkit.entity.LivingEntity;

public abstract class DamagingMechanic extends SkillMechanic {
    protected boolean powerAffectsDamage = true;

    public DamagingMechanic(SkillExecutor manager, File file, String line, MythicLineConfig mlc) {
        super(manager, line, mlc);
    }

    /**
     * powerAffectsDamage is ignored here, while in MythicMobs caster power can scale the damage.
     */
    protected void doDamage(SkillMetadata data, AbstractEntity target, double amount) {
        if (!(target.getBukkitEntity() instanceof LivingEntity living)) return;
        data.getCaster().setUsingDamageSkill(true);
        living.damage(amount);
        data.getCaster().setUsingDamageSkill(false);
    }
}
