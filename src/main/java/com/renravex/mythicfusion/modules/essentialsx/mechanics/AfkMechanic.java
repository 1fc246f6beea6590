/*
 * Moves a player's EssentialsX AFK state toward the configured value by dispatching the afk
 * command. The command is sent only when the current state differs, so casting again with the same
 * value changes nothing.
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

public class AfkMechanic extends SkillMechanic implements ITargetedEntitySkill {
	private final IEssentials essentials;
	private final boolean set;

	public AfkMechanic(SkillExecutor manager, String line, MythicLineConfig mlc, IEssentials essentials) {
		super(manager, line, mlc);
		// SYNC_ONLY keeps the cast on the main server thread, where the user state is read and the
		// command is dispatched.
		this.threadSafetyLevel = ThreadSafetyLevel.SYNC_ONLY;
		this.set = mlc.getBoolean("set", true);
		this.essentials = essentials;
	}

	@Override
	public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
		if (target.getBukkitEntity() instanceof Player player) {
			User user = this.essentials.getUser(player);
			// Example: with set=true, a player already AFK gets no command, while a player who is
			// not AFK gets "afk <name>"; both cases return SUCCESS.
			if (this.set != user.isAfk()) {
				KUtil.runCommand("afk " + player.getName());
			}
			return SkillResult.SUCCESS;
		}
		return SkillResult.INVALID_TARGET;
	}
}
