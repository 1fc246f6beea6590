/*
 * A random condition that passes for a player with a chance set by their AuraSkills luck stat
 * divided by a configurable factor, never below a configured floor. Non-player targets fail.
 */
package com.renravex.mythicfusion.fusionplugins.auraskills.conditions;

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
        this.factor = config.getDouble(new String[]{"factor", "f"}, 100.0);
        this.minLuck = config.getDouble(new String[]{"minLuck", "ml"}, 0.0);
    }

    public boolean check(AbstractEntity target) {
        if (target.getBukkitEntity() instanceof Player player) {
            return LuckCheck(player, this.factor, this.minLuck);
        } else {
            return false;
        }
    }

    private static boolean LuckCheck(Player player, double factor, double minLuck) {
        AuraSkillsApi auraSkills = AuraSkillsApi.get();

        SkillsUser user = auraSkills.getUser(player.getUniqueId());
        double luck = user.getStatLevel(Stats.LUCK);
        // With the default factor of 100, luck 25 gives 0.25, so the roll must come out at most
        // 0.25 for the check to pass.
        double luckLevel = luck / factor;
        // minLuck acts as a floor: luck 5 with factor 100 gives 0.05, which is raised to 0.1 when
        // minLuck is 0.1.
        if (luckLevel < minLuck) {
            luckLevel = minLuck;
        }

        return KMath.rDouble(0, 1) <= luckLevel;
    }
}
