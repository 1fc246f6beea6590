/*
 * An entity condition that passes when DisguiseAPI reports the target's Bukkit entity as
 * disguised, for players and other entities alike.
 */
package com.renravex.mythicfusion.fusionplugins.libdisguise.conditions;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import me.libraryaddict.disguise.DisguiseAPI;

public class DisguiseCondition implements IEntityCondition {

    @Override
    public boolean check(AbstractEntity target) {
        return DisguiseAPI.isDisguised(target.getBukkitEntity());
    }
    
}
