/*
 * Passes when a player's current AuraSkills mana is at least a configured amount, 10 by default.
 * It can log both values on each check, and non-player targets fail.
 */
package com.renravex.mythicfusion.fusionplugins.auraskills.conditions;

import dev.aurelium.auraskills.api.AuraSkillsApi;
import dev.aurelium.auraskills.api.user.SkillsUser;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class ManaCondition implements IEntityCondition {
    private final Plugin mythicFusion;
    private final int value;
    private final boolean log;

    public ManaCondition(MythicLineConfig config, Plugin mythicFusion) {
        // The threshold is an integer read from value, mana or m. The comparison is inclusive, so
        // with 10 a player at exactly 10 mana passes.
        this.value = config.getInteger(new String[]{"value", "mana", "m"}, 10);
        this.log = config.getBoolean(new String[]{"log", "l"}, false);
        this.mythicFusion = mythicFusion;
    }

    public boolean check(AbstractEntity target) {
        if (target.getBukkitEntity() instanceof Player player) {
            AuraSkillsApi auraSkills = AuraSkillsApi.get();
            SkillsUser user = auraSkills.getUser(player.getUniqueId());
            // Logging is off unless log or l is true. When it is on, every check writes one info
            // line through the plugin's logger.
            if (this.log) {
                this.mythicFusion.getLogger().info("ManaCondition - user: " + user.getMana() + " and m:" + value);
            }

            return user.getMana() >= this.value;
        } else {
            return false;
        }
    }
}
