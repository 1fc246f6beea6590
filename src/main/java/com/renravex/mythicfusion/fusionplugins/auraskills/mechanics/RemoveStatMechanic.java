/*
 * Removes a named AuraSkills stat modifier from a targeted player and is the counterpart of
 * AddStatMechanic. It reads the modifier name under the same keys AddStat uses, so one name on
 * both skill lines adds and later clears the same modifier. It can also log each removal.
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
import org.bukkit.plugin.Plugin;

public class RemoveStatMechanic extends SkillMechanic implements ITargetedEntitySkill {
	
	private final Plugin mythFusion;
	
	private final String name;
	
	private final boolean log;
	
	public RemoveStatMechanic(SkillExecutor manager, String line, MythicLineConfig mlc, Plugin mythFusion) {
	    super(manager, line, mlc);
	    this.threadSafetyLevel = ThreadSafetyLevel.SYNC_ONLY;
	    
	    // The name has no default, so a skill line without one leaves it null.
	    this.name = mlc.getString(new String[] {"modifierName", "name", "n"});
	    this.log = mlc.getBoolean(new String[] {"log", "l"}, false);

	    this.mythFusion = mythFusion;
	}

	@Override
	public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
		if (target.getBukkitEntity() instanceof Player player) {
			
			AuraSkillsApi auraSkills = AuraSkillsApi.get();
	        SkillsUser user = auraSkills.getUser(player.getUniqueId());
	        user.removeStatModifier(name);
	        
			if (log) {
				mythFusion.getLogger().info("RemoveStat :: " + player.getName() + " " + name);
			}
			
			// SUCCESS is returned whatever removeStatModifier did, so a name the player never had
			// still counts as success.
			return SkillResult.SUCCESS;
		}
		return SkillResult.INVALID_TARGET;
	}
}
