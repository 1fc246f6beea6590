/*
 * Mutes or unmutes a player through EssentialsX commands. The current mute state is checked first,
 * so a command runs only when it would change that state.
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

public class MuteMechanic extends SkillMechanic implements ITargetedEntitySkill {
	private final IEssentials essentials;
	private final boolean set;
	/**
	 * Mute duration as text, default "1h", appended to the command unchanged.
	 */
	private final String time;

	public MuteMechanic(SkillExecutor manager, String line, MythicLineConfig mlc, IEssentials essentials) {
		super(manager, line, mlc);
		// SYNC_ONLY keeps the state check and command dispatch on the main server thread.
		this.threadSafetyLevel = ThreadSafetyLevel.SYNC_ONLY;
		this.set = mlc.getBoolean("set", true);
		this.time = mlc.getString("time", "1h");
		this.essentials = essentials;
	}

	@Override
	public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
		if (target.getBukkitEntity() instanceof Player player) {
			User user = this.essentials.getUser(player);
			// Example: with the default time and an unmuted player, this dispatches "mute <name>
			// 1h".
			if(set && !user.isMuted()) {
				KUtil.runCommand("mute " + player.getName() + " " + this.time);
			}
			// Unmuting sends "mute <name>" with no time; a player already in the wanted state gets
			// no command.
			if(!set && user.isMuted()) {
				KUtil.runCommand("mute " + player.getName());
			}
			return SkillResult.SUCCESS;
		}
		return SkillResult.INVALID_TARGET;
	}
}
