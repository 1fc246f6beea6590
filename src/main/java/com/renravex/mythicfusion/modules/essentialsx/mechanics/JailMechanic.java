/*
 * Jails or releases a player through EssentialsX commands. The current jail state is checked
 * first, so a command runs only when it would change that state.
 */
package com.renravex.mythicfusion.modules.essentialsx.mechanics;

import com.renravex.mythicfusion.util.KUtil;
import com.earth2me.essentials.IEssentials;
import com.earth2me.essentials.User;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.ITargetedEntitySkill;
import io.lumine.mythic.api.skills.SkillMetadata;
import io.lumine.mythic.api.skills.SkillResult;
import io.lumine.mythic.api.skills.ThreadSafetyLevel;
import io.lumine.mythic.core.skills.SkillExecutor;
import io.lumine.mythic.core.skills.SkillMechanic;

import org.bukkit.entity.Player;

public class JailMechanic extends SkillMechanic implements ITargetedEntitySkill {
	private final IEssentials essentials;
	private final boolean set;
	/**
	 * Jail name and duration are read as text, default "jail1" and "1h", and are placed into the
	 * command unchanged.
	 */
	private final String jailId;
	private final String time;

	public JailMechanic(SkillExecutor manager, String line, MythicLineConfig mlc, IEssentials essentials) {
		super(manager, line, mlc);
		// SYNC_ONLY keeps the state check and command dispatch on the main server thread.
		this.threadSafetyLevel = ThreadSafetyLevel.SYNC_ONLY;
		this.set = mlc.getBoolean("set", true);
		this.jailId = mlc.getString("jailId", "jail1");
		this.time = mlc.getString("time", "1h");
		this.essentials = essentials;
	}

	@Override
	public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
		if (target.getBukkitEntity() instanceof Player player) {
			User user = this.essentials.getUser(player);
			// Example: with the defaults and a player who is not jailed, this dispatches "jail
			// <name> jail1 1h".
			if(set && !user.isJailed()) {
				KUtil.runCommand("jail " + player.getName() + " " + this.jailId + " " + this.time);
			}
			// Release sends "jail <name>" with no jail or time; if the state already matches set,
			// neither branch runs.
			if(!set && user.isJailed()) {
				KUtil.runCommand("jail " + player.getName());
			}
			return SkillResult.SUCCESS;
		}
		return SkillResult.INVALID_TARGET;
	}
}
