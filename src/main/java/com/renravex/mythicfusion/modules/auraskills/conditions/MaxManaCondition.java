/*
 * MythicMobs condition with no options that passes only when the target is a player whose
 * AuraSkills mana is at or above their maximum, meaning a full mana pool; non-players fail.
 */
package com.renravex.mythicfusion.modules.auraskills.conditions;

import dev.aurelium.auraskills.api.AuraSkillsApi;
import dev.aurelium.auraskills.api.user.SkillsUser;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import org.bukkit.entity.Player;

public class MaxManaCondition implements IEntityCondition {

    @Override
    public boolean check(AbstractEntity target) {
        if (target.getBukkitEntity() instanceof Player player) {
            AuraSkillsApi auraSkills = AuraSkillsApi.get();
            SkillsUser user = auraSkills.getUser(player.getUniqueId());
            return (user.getMana() >= user.getMaxMana());
        }
        else return false;
    }
}
