/*
 * Entity condition that passes for a player whose recorded play time reaches the configured number
 * of hours; a target that is not a player always fails.
 */
package com.renravex.mythicfusion.modules.vanilla.conditions;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import org.bukkit.Statistic;
import org.bukkit.entity.Player;

public class PlayTimeCondition implements IEntityCondition {

    private final double hours;

    public PlayTimeCondition(MythicLineConfig mlc) {
        // Read from the keys hours, h, time or t, defaulting to 1.0; fractions are allowed.
        hours = mlc.getDouble(new String[]{"hours", "h", "time", "t"}, 1.0D);
    }
    @Override
    public boolean check(AbstractEntity target) {
        if (!(target.getBukkitEntity() instanceof Player player)) return false;
            int ticksPlayed = player.getStatistic(Statistic.PLAY_ONE_MINUTE);
            // The statistic is read as ticks, 20 per second, and integer division drops partial
            // seconds: 144000 ticks gives 7200 s, then 2.0 hours.
            int secondsPlayed = ticksPlayed / 20;
            double hoursPlayed = secondsPlayed / 3600.0D;
            return hoursPlayed >= this.hours;
    }
}
