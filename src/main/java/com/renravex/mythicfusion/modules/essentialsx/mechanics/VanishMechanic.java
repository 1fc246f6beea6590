/*
 * Moves a player's EssentialsX vanish state toward the configured value by dispatching the vanish
 * command. The command is sent only when the current state differs, and a permission check can be
 * required first.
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

public class VanishMechanic extends SkillMechanic implements ITargetedEntitySkill {
	private final IEssentials essentials;
	private final boolean set;
	/**
	 * From "checkPerms", default true; when set, the target must hold essentials.vanish.
	 */
	private final boolean perms;

	public VanishMechanic(SkillExecutor manager, String line, MythicLineConfig mlc, IEssentials essentials) {
		super(manager, line, mlc);
		// SYNC_ONLY keeps the state check and command dispatch on the main server thread.
		this.threadSafetyLevel = ThreadSafetyLevel.SYNC_ONLY;
		this.set = mlc.getBoolean("set", true);
		this.perms = mlc.getBoolean("checkPerms", true);
		this.essentials = essentials;
	}

	@Override
	public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
		if (target.getBukkitEntity() instanceof Player player) {
			User user = this.essentials.getUser(player);
			// The permission is checked on the target player, not the caster; if it is missing, no
			// command runs and CONDITION_FAILED is returned.
			if(perms && !player.hasPermission("essentials.vanish")) {
				return SkillResult.CONDITION_FAILED;
			}
			// Example: with set=false, a vanished player gets "vanish <name>" and a visible player
			// gets nothing.
			if (this.set != user.isVanished()) {
				KUtil.runCommand("vanish " + player.getName());
			}
			return SkillResult.SUCCESS;
		}
		return SkillResult.INVALID_TARGET;
	}
}
