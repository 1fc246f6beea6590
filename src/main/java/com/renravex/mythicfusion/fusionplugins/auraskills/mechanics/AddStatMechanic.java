/*
 * Adds a named AuraSkills stat modifier to a player when a MythicMobs skill targets them. The
 * modifier name, stat, amount and logging flag are read once from the skill line in the
 * constructor, and castAtEntity combines them into a StatModifier on the target's AuraSkills user.
 * RemoveStatMechanic reads the name under the same keys, so a modifier added here can later be
 * removed by that name.
 */
package com.renravex.mythicfusion.fusionplugins.auraskills.mechanics;

import dev.aurelium.auraskills.api.AuraSkillsApi;
import dev.aurelium.auraskills.api.stat.StatModifier;
import dev.aurelium.auraskills.api.stat.Stats;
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

public class AddStatMechanic extends SkillMechanic implements ITargetedEntitySkill {
	
	private final Plugin mythFusion;
	
	private final String modifierName;
	
	private final Stats stat;
	
	private final double value;
	
	private final boolean log;
	
	public AddStatMechanic(SkillExecutor manager, String line, MythicLineConfig mlc, Plugin mythFusion) {
	    super(manager, line, mlc);
	    this.threadSafetyLevel = ThreadSafetyLevel.SYNC_ONLY;
	    
	    this.modifierName = mlc.getString(new String[] {"modifierName", "name", "n"});
	    // Stat names must match a Stats constant exactly, such as the default STRENGTH. A name
	    // that matches none makes valueOf throw, so the mechanic fails to build.
	    this.stat = Stats.valueOf(this.config.getString(new String[]{"stat", "s"}, "STRENGTH"));
	    this.value = mlc.getDouble(new String[]{"value", "v"}, 0.0);
	    this.log = mlc.getBoolean(new String[] {"log", "l"}, false);

	    this.mythFusion = mythFusion;
	}
	
	@Override
	public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
		if (target.getBukkitEntity() instanceof Player player) {
			
			// The name is checked on each cast rather than at load. A line with no name still
			// builds the mechanic, but every cast on a player then logs a line and ends with
			// INVALID_CONFIG.
			if (modifierName == null || modifierName.isEmpty()) {
				mythFusion.getLogger().info("name parameter in AddStat skill cannot be null");
				return SkillResult.INVALID_CONFIG;
			}
			
			AuraSkillsApi auraSkills = AuraSkillsApi.get();
	        SkillsUser user = auraSkills.getUser(player.getUniqueId());
	        StatModifier statMod = new StatModifier(modifierName, stat, value);
	        user.addStatModifier(statMod);
	        
	        
			if (log) {
				mythFusion.getLogger().info("AddStat :: " + player.getName() + " " + modifierName + " " + stat + " " + value);
			}
			
			return SkillResult.SUCCESS;
		}
		return SkillResult.INVALID_TARGET;
	}
}
