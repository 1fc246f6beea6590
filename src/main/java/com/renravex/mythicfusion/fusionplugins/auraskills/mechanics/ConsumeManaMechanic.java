/*
 * Spends AuraSkills mana from a targeted player and reports success only when AuraSkills accepts
 * the deduction. The amount is read once from the skill line and defaults to 10.
 */
package com.renravex.mythicfusion.fusionplugins.auraskills.mechanics;

import dev.aurelium.auraskills.api.AuraSkillsApi;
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

public class ConsumeManaMechanic extends SkillMechanic implements ITargetedEntitySkill {
	
	protected final double manaToConsume;
	
	public ConsumeManaMechanic(SkillExecutor manager, String line, MythicLineConfig mlc) {
	    super(manager, line, mlc);
	    // SYNC_ONLY keeps casts on the server's main thread, where the player's data is read and
	    // changed.
	    this.threadSafetyLevel = ThreadSafetyLevel.SYNC_ONLY;
	    
	    this.manaToConsume = mlc.getDouble(new String[]{"value", "mana", "m"}, 10);
	}
	
	@Override
	public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
		if (target.getBukkitEntity() instanceof Player player) {
			AuraSkillsApi auraSkills = AuraSkillsApi.get();
	        SkillsUser user = auraSkills.getUser(player.getUniqueId());
	        
	        // A false result from consumeMana becomes ERROR. This lets skill chains tell a refused
	        // spend apart from a non-player target's INVALID_TARGET.
	        if (user.consumeMana(manaToConsume)) {
	        	return SkillResult.SUCCESS;
	        }
	        
	        return SkillResult.ERROR;
		}
		return SkillResult.INVALID_TARGET;
	}
}
