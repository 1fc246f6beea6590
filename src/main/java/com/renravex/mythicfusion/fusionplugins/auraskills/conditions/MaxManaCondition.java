/*
 * Passes only for players whose current AuraSkills mana has reached or exceeded their maximum
 * mana. It has no options, and every non-player target fails.
 */
package com.renravex.mythicfusion.fusionplugins.auraskills.conditions;

import dev.aurelium.auraskills.api.AuraSkillsApi;
import dev.aurelium.auraskills.api.user.SkillsUser;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import org.bukkit.entity.Player;

public class MaxManaCondition implements IEntityCondition {
    public MaxManaCondition() {
    }

    public boolean check(AbstractEntity target) {
        if (target.getBukkitEntity() instanceof Player player) {
            AuraSkillsApi auraSkills = AuraSkillsApi.get();
            SkillsUser user = auraSkills.getUser(player.getUniqueId());
            // The comparison is inclusive, so a player sitting exactly at maximum mana passes.
            return user.getMana() >= user.getMaxMana();
        } else {
            return false;
        }
    }
}
