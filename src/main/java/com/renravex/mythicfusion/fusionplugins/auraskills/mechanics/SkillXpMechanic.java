/*
 * Grants AuraSkills experience in one skill to a targeted player. The skill name and amount are
 * read once from the skill line, with FARMING and 1.0 as defaults. Each cast on a player adds that
 * amount through the player's AuraSkills user and can log it to the plugin logger.
 */
package com.renravex.mythicfusion.fusionplugins.auraskills.mechanics;

import dev.aurelium.auraskills.api.AuraSkillsApi;
import dev.aurelium.auraskills.api.skill.Skills;
import dev.aurelium.auraskills.api.user.SkillsUser;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.ITargetedEntitySkill;
import io.lumine.mythic.api.skills.SkillMetadata;
import io.lumine.mythic.api.skills.SkillResult;
import io.lumine.mythic.api.skills.ThreadSafetyLevel;
import io.lumine.mythic.core.skills.SkillExecutor;
import io.lumine.mythic.core.skills.SkillMechanic;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class SkillXpMechanic extends SkillMechanic implements ITargetedEntitySkill {
	
	private final Plugin mythFusion;
	
	private final Skills skill;
	
	private final double value;
	
	private final boolean log;
	
	public SkillXpMechanic(SkillExecutor manager, String line, MythicLineConfig mlc, Plugin mythFusion) {
	    super(manager, line, mlc);
	    this.threadSafetyLevel = ThreadSafetyLevel.SYNC_ONLY;
	    
	    // The skill must match a Skills constant name exactly. A name that matches none makes
	    // valueOf throw during construction.
	    this.skill = Skills.valueOf(this.config.getString(new String[]{"skill", "s"}, "FARMING"));
	    this.value = mlc.getDouble(new String[] { "value", "xp", "v" }, 1.0);
	    this.log = mlc.getBoolean(new String[] {"log", "l"}, false);

	    this.mythFusion = mythFusion;
	}
	
	@Override
	public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
		if (target.getBukkitEntity() instanceof Player player) {
			AuraSkillsApi auraSkills = AuraSkillsApi.get();
	        SkillsUser user = auraSkills.getUser(player.getUniqueId());
	        // The same fixed value is added on every cast; it does not scale with skill power.
	        user.addSkillXp(skill, value);
	        
			if (log) {
				mythFusion.getLogger().info("SkillXp :: " + player.getName() + " " + skill+ " " + value);
			}
			
			return SkillResult.SUCCESS;
		}
		// Non-player targets receive no experience.
		return SkillResult.INVALID_TARGET;
	}
}
