/*
 * A comparison condition that passes when caster and target are in the same world, compared with
 * World.equals on their Bukkit entities.
 */
package com.renravex.mythicfusion.fusionplugins.vanilla.conditions;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.skills.conditions.IEntityComparisonCondition;

public class SameWorldCondition implements IEntityComparisonCondition {

    @Override
    public boolean check(AbstractEntity caster, AbstractEntity target) {
        return caster.getBukkitEntity().getWorld().equals(target.getBukkitEntity().getWorld());
    }
    
}
