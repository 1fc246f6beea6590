/*
 * MythicMobs condition that passes when the target player's level in one AuraSkills stat is at
 * least a threshold; non-players fail. Its fields are protected, so subclasses can read the chosen
 * stat and threshold.
 */
package com.renravex.mythicfusion.modules.auraskills.conditions;

import dev.aurelium.auraskills.api.AuraSkillsApi;
import dev.aurelium.auraskills.api.stat.Stats;
import dev.aurelium.auraskills.api.user.SkillsUser;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import org.bukkit.entity.Player;

public class StatCondition implements IEntityCondition {
    protected final Stats stat;
    protected final double value;
    
    public StatCondition(MythicLineConfig config) {
        // Stats.valueOf needs the exact constant name from stat or s, defaulting to STRENGTH; a
        // lower-case or unknown name throws while the condition is built.
        this.stat = Stats.valueOf(config.getString(new String[]{"stat","s"}, "STRENGTH"));
        this.value = config.getDouble(new String[]{"value","level","l"}, 1);
    }

    @Override
    public boolean check(AbstractEntity target) {
        if (target.getBukkitEntity() instanceof Player player) {
            AuraSkillsApi auraSkills = AuraSkillsApi.get();
            SkillsUser user = auraSkills.getUser(player.getUniqueId());
            
            double statLevel = user.getStatLevel(this.stat);
            return (statLevel >= this.value);
        }
        else return false;
    }
}
