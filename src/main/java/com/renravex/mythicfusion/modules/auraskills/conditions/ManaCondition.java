/*
 * MythicMobs condition that passes when the target player's current AuraSkills mana is at least a
 * threshold read from value, mana or m (default 10); non-players fail.
 */
package com.renravex.mythicfusion.modules.auraskills.conditions;

import dev.aurelium.auraskills.api.AuraSkillsApi;
import dev.aurelium.auraskills.api.user.SkillsUser;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import org.bukkit.entity.Player;

public class ManaCondition implements IEntityCondition {
    private final int value;
    
    public ManaCondition(MythicLineConfig config) {
        this.value = config.getInteger(new String[]{"value","mana","m"}, 10);
    }

    @Override
    public boolean check(AbstractEntity target) {
        if (target.getBukkitEntity() instanceof Player player) {
            AuraSkillsApi auraSkills = AuraSkillsApi.get();
            SkillsUser user = auraSkills.getUser(player.getUniqueId());
            
            double mana = user.getMana();
            // The int threshold is widened to double, so fractional mana counts: 9.5 mana fails a
            // threshold of 10, while 10.0 passes.
            return (mana >= value);
        }
        else return false;
    }
}
