/*
 * MythicMobs condition that passes by chance, with the chance derived from the target player's
 * AuraSkills luck stat; non-player targets always fail. The constructor reads a divisor (factor,
 * default 100) and a floor (minLuck, default 0) for that chance.
 */
package com.renravex.mythicfusion.modules.auraskills.conditions;

import com.renravex.mythicfusion.util.KMath;

import dev.aurelium.auraskills.api.AuraSkillsApi;
import dev.aurelium.auraskills.api.stat.Stats;
import dev.aurelium.auraskills.api.user.SkillsUser;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import org.bukkit.entity.Player;

public class LuckCondition implements IEntityCondition {
    private final double factor;
    private final double minLuck;
    
    public LuckCondition(MythicLineConfig config) {
        this.factor = config.getDouble(new String[]{"factor","f"}, 100.0);
        this.minLuck = config.getDouble(new String[]{"minLuck","ml"}, 0.0);
    }

    @Override
    public boolean check(AbstractEntity target) {
        if (target.getBukkitEntity() instanceof Player player) {
            return LuckCheck(player,factor,minLuck);
        }
        else return false;
    }
    
    private static boolean LuckCheck(Player player, double factor, double minLuck) {
        AuraSkillsApi auraSkills = AuraSkillsApi.get();
        SkillsUser user = auraSkills.getUser(player.getUniqueId());
        
        double luck = user.getStatLevel(Stats.LUCK);
        // Luck is divided by factor, raised to at least minLuck, then compared with
        // KMath.rDouble(0,1). For example, luck 50 and factor 100 give 0.5, and a minLuck of 0.6
        // lifts that to 0.6, so the check passes when the returned value is at most 0.6.
        double luckLevel = luck/factor;
        
        if (luckLevel < minLuck) { luckLevel = minLuck; }
        return KMath.rDouble(0,1) <= luckLevel;
    }
}
