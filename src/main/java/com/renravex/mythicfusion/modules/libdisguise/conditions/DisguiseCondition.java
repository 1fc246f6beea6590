/*
 * Entity condition that passes when DisguiseAPI.isDisguised reports the target's Bukkit entity as
 * disguised.
 */
package com.renravex.mythicfusion.modules.libdisguise.conditions;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import me.libraryaddict.disguise.DisguiseAPI;

public class DisguiseCondition implements IEntityCondition {
    @Override
    public boolean check(AbstractEntity target) {
        return DisguiseAPI.isDisguised(target.getBukkitEntity());
    }
}
