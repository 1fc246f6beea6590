/*
 * Grants or removes a player's flight directly through Bukkit rather than by command. It first
 * fires EssentialsX's FlyStatusChangeEvent, so other listeners can cancel the change before it is
 * applied.
 */
package com.renravex.mythicfusion.modules.essentialsx.mechanics;

import com.earth2me.essentials.IEssentials;
import com.earth2me.essentials.User;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.ITargetedEntitySkill;
import io.lumine.mythic.api.skills.SkillMetadata;
import io.lumine.mythic.api.skills.SkillResult;
import io.lumine.mythic.core.skills.SkillExecutor;
import io.lumine.mythic.core.skills.SkillMechanic;

import net.ess3.api.events.FlyStatusChangeEvent;

import org.bukkit.entity.Player;

public class FlyMechanic extends SkillMechanic implements ITargetedEntitySkill {
	private final IEssentials essentials;
	/**
	 * Read from the "set" key, default true, and used both as the value in the event and as the
	 * allow-flight flag applied.
	 */
	private final boolean fly;

	public FlyMechanic(SkillExecutor manager, String line, MythicLineConfig mlc, IEssentials essentials) {
		super(manager, line, mlc);
		this.fly = mlc.getBoolean("set", true);
		this.essentials = essentials;
	}

	@Override
	public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
		if (target.getBukkitEntity() instanceof Player player) {
			User user = this.essentials.getUser(player);
			FlyStatusChangeEvent event = new FlyStatusChangeEvent(user, null, fly);
			this.essentials.getServer().getPluginManager().callEvent(event);
			// A cancelled event leaves flight as it was, yet the cast still returns SUCCESS.
			if (!event.isCancelled()) {
				// Fall distance is zeroed first, so fall damage on the next landing only counts
				// from this point.
				user.getBase().setFallDistance(0.0F);
				user.getBase().setAllowFlight(fly);
				// When flight is now disallowed, active flying is also switched off.
				if(!user.getBase().getAllowFlight()) {
					user.getBase().setFlying(false);
				}
			}
			return SkillResult.SUCCESS;
		}
		return SkillResult.INVALID_TARGET;
	}
}
