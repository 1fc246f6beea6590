/*
 * Skill condition that passes only for a player whom EssentialsX reports as jailed; the config
 * line is accepted but never read, and any non-player target fails.
 */
package com.renravex.mythicfusion.modules.essentialsx.conditions;

import com.earth2me.essentials.IEssentials;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import org.bukkit.entity.Player;

public class JailCondition implements IEntityCondition {
	private final IEssentials essentials;
	
	public JailCondition(MythicLineConfig config, IEssentials essentials) {
		this.essentials = essentials;
	}
	
	@Override
	public boolean check(AbstractEntity target) {
		if(target.getBukkitEntity() instanceof Player player) {
			return essentials.getUser(player).isJailed();
		}
		return false;
	}
	
}
