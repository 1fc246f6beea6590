/*
 * Entity condition holding a WorldGuard state-flag name, read from the keys flag, stateflag or f
 * and defaulting to "pvp"; check returns false for every target.
 */
package com.renravex.mythicfusion.fusionplugins.worldguard.conditions;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

public class StateFlagCondition implements IEntityCondition {
    private final String flagName;

    public StateFlagCondition(MythicLineConfig config) {
        this.flagName = config.getString(new String[]{"flag", "stateflag", "f"}, "pvp", new String[0]);
    }

    @Override
    public boolean check(AbstractEntity target) {
        return false;
    }
}
