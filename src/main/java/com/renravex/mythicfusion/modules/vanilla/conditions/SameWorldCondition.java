/*
 * Comparison condition that passes when caster and target stand in the same world, compared with
 * equals on their Bukkit worlds.
 */
package com.renravex.mythicfusion.modules.vanilla.conditions;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.skills.conditions.IEntityComparisonCondition;

public class SameWorldCondition implements IEntityComparisonCondition {
    @Override
    public boolean check(AbstractEntity caster, AbstractEntity target) {
        return caster.getBukkitEntity().getWorld().equals(target.getBukkitEntity().getWorld());
    }
}
