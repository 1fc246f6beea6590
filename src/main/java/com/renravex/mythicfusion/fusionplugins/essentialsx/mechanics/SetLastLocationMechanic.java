/*
 * Mechanic "SetLastLocation" that writes a fixed location into a player's Essentials user record
 * as their last location. The world name, coordinates, yaw and pitch are read once from the skill
 * line, with defaults of world "world" at 0, 100, 0 facing yaw 0 and pitch 0. Each cast builds a
 * Location from these values and hands it to the Essentials user. If the location can't be built,
 * the plugin's logger records a warning and the user is left unchanged. Either way the player
 * target yields SUCCESS, and only non-players yield INVALID_TARGET.
 */
package com.renravex.mythicfusion.fusionplugins.essentialsx.mechanics;

import com.earth2me.essentials.IEssentials;
import com.earth2me.essentials.User;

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
    private final String world;
    private final double x;
    private final double y;
    private final double z;
    private final float yaw;
    private final float pitch;

    public SetLastLocationMechanic(SkillExecutor manager, String line, MythicLineConfig mlc, IEssentials essentials, Plugin mythFusion) {
        super(manager, line, mlc);
        // This plugin is used only for its logger when a cast fails.
        this.mythFusion = mythFusion;
        this.essentials = essentials;
        this.world = mlc.getString("world", "world");
        this.x = mlc.getDouble("x", 0);
        // Example: a line with no options targets world "world" at x 0, y 100, z 0.
        this.y = mlc.getDouble("y", 100);
        this.z = mlc.getDouble("z", 0);
        this.yaw = mlc.getFloat("yaw", 0);
        this.pitch = mlc.getFloat("pitch", 0);

    }


    @Override
    public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
        if(target.getBukkitEntity() instanceof Player player) {
            Location location;
            // An unloaded or unknown world makes getWorld return null, and requireNonNull then
            // throws NullPointerException, which is caught below.
            try {
                // The world is looked up by name at each cast, not at load time, so worlds loaded
                // after the skill was parsed still resolve; an unknown world is an invalid parameter.
                location = new Location(Objects.requireNonNull(Bukkit.getWorld(world)), x, y, z, yaw, pitch);
            }catch (Exception ex){
                // A null location marks the failure so that the write below is skipped.
                location=null;
                mythFusion.getLogger().warning("Not valid Location parameters for SetLastLocation Mechanic");
            }
            if(location!=null) {
                User ess = essentials.getUser(player);
                ess.setLastLocation(location);
            }
            // SUCCESS is returned even when the location was invalid and nothing was written.
            return SkillResult.SUCCESS;

        }
        return SkillResult.INVALID_TARGET;
    }

}
