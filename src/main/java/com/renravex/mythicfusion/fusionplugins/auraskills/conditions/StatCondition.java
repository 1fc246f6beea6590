/*
 * Passes for players whose level in one configured AuraSkills stat meets a threshold; non-player
 * targets fail.
 */
package com.renravex.mythicfusion.fusionplugins.auraskills.conditions;

import dev.aurelium.auraskills.api.AuraSkillsApi;
import dev.aurelium.auraskills.api.stat.Stats;
import dev.aurelium.auraskills.api.user.SkillsUser;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import org.bukkit.entity.Player;

public class StatCondition implements IEntityCondition {
    /**
     * These fields are protected, so subclasses can read the parsed stat and threshold.
     */
    protected final Stats stat;
    protected final double value;

    public StatCondition(MythicLineConfig config) {
        // The stat is resolved once with Stats.valueOf and defaults to STRENGTH, while the
        // threshold defaults to 1.0. For example, stat=LUCK with value=5 passes at luck 5 and
        // fails at 4.9.
        this.stat = Stats.valueOf(config.getString(new String[]{"stat", "s"}, "STRENGTH"));
        this.value = config.getDouble(new String[]{"value", "level", "l"}, 1.0);
    }

    public boolean check(AbstractEntity target) {
        if (target.getBukkitEntity() instanceof Player player) {
            AuraSkillsApi auraSkills = AuraSkillsApi.get();
            SkillsUser user = auraSkills.getUser(player.getUniqueId());
            double statLevel = user.getStatLevel(this.stat);
            return statLevel >= this.value;
        } else {
            return false;
        }
    }
}
