/*
 * Mechanic "EssFly" that allows or removes flight for a player directly through Bukkit. It does
 * not dispatch a command. It first fires Essentials' FlyStatusChangeEvent and stops if a listener
 * cancels it. Otherwise it clears fall distance, sets allow-flight to the "set" option, and stops
 * the player flying when flight is now disallowed.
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

import net.ess3.api.events.FlyStatusChangeEvent;

import org.bukkit.entity.Player;

public class FlyMechanic extends SkillMechanic implements ITargetedEntitySkill {

    private final IEssentials essentials;
    private final boolean fly;

    public FlyMechanic(SkillExecutor manager, String line, MythicLineConfig mlc, IEssentials essentials) {
        super(manager, line, mlc);
        // When "set" is omitted it defaults to true, which grants flight.
        this.fly = mlc.getBoolean("set", true);

        this.essentials = essentials;
    }


    @Override
    public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
        if(target.getBukkitEntity() instanceof Player player) {
            User user = essentials.getUser(player);

            // let other plugins cancel the fly change before applying it
            final FlyStatusChangeEvent event = new FlyStatusChangeEvent(user, null, this.fly);
            // The event is dispatched synchronously, so isCancelled() below already reflects every
            // listener.
            this.essentials.getServer().getPluginManager().callEvent(event);
            if (event.isCancelled()) {
                // A cancelled change still reports SUCCESS, and the player is left untouched.
                return SkillResult.SUCCESS;
            }
            // Resetting fall distance first means height already fallen is not counted once flight
            // changes.
            user.getBase().setFallDistance(0.0f);
            user.getBase().setAllowFlight(this.fly);
            // The player's allow-flight value is read back after setting it. When flight is now
            // disallowed, a player in mid-air is also taken out of flying.
            if (!user.getBase().getAllowFlight()) {
                user.getBase().setFlying(false);
            }
            return SkillResult.SUCCESS;

        }
        return SkillResult.INVALID_TARGET;
    }

}
