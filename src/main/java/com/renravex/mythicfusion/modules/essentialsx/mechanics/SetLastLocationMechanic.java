/*
 * Overwrites a player's EssentialsX last location with a fixed location taken from the config. The
 * world name, coordinates and rotation are read once in the constructor, but the Location is
 * rebuilt on every cast. If it cannot be built, a warning is logged, the stored last location is
 * left as it was, and the cast still returns SUCCESS.
 */
package com.renravex.mythicfusion.modules.essentialsx.mechanics;

import com.earth2me.essentials.IEssentials;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.ITargetedEntitySkill;
import io.lumine.mythic.api.skills.SkillMetadata;
import io.lumine.mythic.api.skills.SkillResult;
import io.lumine.mythic.core.skills.SkillExecutor;
import io.lumine.mythic.core.skills.SkillMechanic;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class SetLastLocationMechanic extends SkillMechanic implements ITargetedEntitySkill {
	private final Plugin mythFusion;
	private final IEssentials essentials;
	/**
	 * World is kept as a name and resolved only at cast time, so a world loaded after the skill
	 * was parsed still works.
	 */
	private final String world;
	/**
	 * Defaults place the point at 0, 100, 0.
	 */
	private final double x, y, z;
	/**
	 * Yaw and pitch both default to 0.
	 */
	private final float yaw, pitch;
	

	public SetLastLocationMechanic(SkillExecutor manager, String line, MythicLineConfig mlc, IEssentials essentials, Plugin mythFusion) {
		super(manager, line, mlc);
		this.mythFusion = mythFusion;
		this.essentials = essentials;
		this.world = mlc.getString("world", "world");
		this.x = mlc.getDouble("x", 0);
		this.y = mlc.getDouble("y", 100);
		this.z = mlc.getDouble("z", 0);
		this.yaw = mlc.getFloat("yaw", 0);
		this.pitch = mlc.getFloat("pitch", 0);
	}

	@Override
	public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
		if (target.getBukkitEntity() instanceof Player player) {
			Location location;
			try {
				// Bukkit.getWorld returns null when no loaded world has the given name, which throws here.
				location = new Location(Objects.requireNonNull(Bukkit.getWorld(world)), x, y, z, yaw, pitch);
			} catch (Exception ex) {
				location = null;
				this.mythFusion.getLogger().warning("Not valid Location parameters for SetLastLocation Mechanic");
			}
			// A null location means building failed, so the player's previous last location is
			// kept.
			if(location != null) {
				essentials.getUser(player).setLastLocation(location);
			}
			return SkillResult.SUCCESS;
		}
		return SkillResult.INVALID_TARGET;
	}
}
