/*
 * An entity condition that passes for players whose total play time reaches a configured number of
 * hours, default 1; non-players fail.
 */
package com.renravex.mythicfusion.fusionplugins.vanilla.conditions;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import org.bukkit.Statistic;
import org.bukkit.entity.Player;

public class PlayTimeCondition implements IEntityCondition {
    private final double hours;

    public PlayTimeCondition(MythicLineConfig config) {
        this.hours = config.getDouble(new String[]{"hours", "h", "time", "t"}, 1);
    }

    @Override
    public boolean check(AbstractEntity target) {
        if(target.getBukkitEntity() instanceof Player player) {
            // PLAY_ONE_MINUTE is counted in ticks
            int ticksPlayed = player.getStatistic(Statistic.PLAY_ONE_MINUTE);

            // Integer division drops leftover ticks: 72,000 ticks gives 3,600 seconds, which is
            // 1.0 hour and meets the default.
            int secondsPlayed = ticksPlayed / 20;

            double hoursPlayed = secondsPlayed / 3600.0;

            // The comparison is inclusive, so play time exactly at the threshold passes.
            return hoursPlayed >= hours;
        } else {
            // Only players have a play time
            return false;
        }
    }

}
