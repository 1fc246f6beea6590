/*
 * Mechanic "EssJail" that jails or releases a player through Essentials' jail command. The command
 * is sent only when the current jailed state disagrees with the "set" option. Jailing uses the
 * configured jail name and duration. Releasing sends the command with the player name alone.
 */
package com.renravex.mythicfusion.fusionplugins.essentialsx.mechanics;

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
    private final String jailId;
    private final String time;

    public JailMechanic(SkillExecutor manager, String line, MythicLineConfig mlc, IEssentials essentials) {
        super(manager, line, mlc);
        // SYNC_ONLY keeps casts on the main thread, where the command is dispatched.
        threadSafetyLevel = ThreadSafetyLevel.SYNC_ONLY;
        this.set = mlc.getBoolean("set", true);
        // Jail name and duration default to "jail1" and "1h" and are passed on as plain text,
        // unchecked.
        this.jailId = mlc.getString("jailId", "jail1");
        this.time = mlc.getString("time", "1h");

        this.essentials = essentials;
    }


    @Override
    public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
        if(target.getBukkitEntity() instanceof Player player) {
            User ess = essentials.getUser(player);

            // Example: set=true and Steve not jailed sends "jail Steve jail1 1h". If Steve is
            // already jailed, nothing is sent.
            if (this.set && !ess.isJailed()) {
                KUtil.runCommand("jail " + player.getName()+ " "+ this.jailId+ " "+this.time);
            }
            // With set=false, a jailed player gets the name-only form used here to release them. A
            // player who isn't jailed gets nothing.
            if (!this.set && ess.isJailed()) {
                KUtil.runCommand("jail " + player.getName());
            }
            // SUCCESS is returned for any player, including when no command was sent.
            return SkillResult.SUCCESS;
        }
        return SkillResult.INVALID_TARGET;
    }

}
