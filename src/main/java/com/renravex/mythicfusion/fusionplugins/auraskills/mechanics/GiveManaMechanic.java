/*
 * Restores AuraSkills mana to a targeted player, never above the player's maximum. The amount is
 * read once from the skill line and defaults to 10. Each cast reads the current and maximum mana
 * before writing the new value.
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

public class GiveManaMechanic extends SkillMechanic implements ITargetedEntitySkill {
	
	protected final double manaToGive;
	
	public GiveManaMechanic(SkillExecutor manager, String line, MythicLineConfig mlc) {
	    super(manager, line, mlc);
	    this.threadSafetyLevel = ThreadSafetyLevel.SYNC_ONLY;
	    
	    this.manaToGive = mlc.getDouble(new String[]{"value", "mana", "m"}, 10);
	}
	
	@Override
	public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
		if (target.getBukkitEntity() instanceof Player player) {
			AuraSkillsApi auraSkills = AuraSkillsApi.get();
	        SkillsUser user = auraSkills.getUser(player.getUniqueId());
	        
	        double currentMana = user.getMana();
	        double maxMana = user.getMaxMana();
	        
	        // Example: 95 current plus 10 gives 105, which is over a maximum of 100, so mana is
	        // set to 100. From 80 current it becomes 90.
	        if ((currentMana + manaToGive) > maxMana) {
	        	user.setMana(maxMana);
	        }
	        else {
	        	user.setMana(currentMana + manaToGive);
	        }
	        // Hitting the cap still counts as success, so a player already at full mana yields
	        // SUCCESS.
	        return SkillResult.SUCCESS;
		}
		return SkillResult.INVALID_TARGET;
		
	}
}
