/*
 * Mechanic "EssMute" that mutes or unmutes a player through Essentials' mute command. The command
 * is sent only when the current muted state disagrees with the "set" option. Muting appends the
 * configured duration. Unmuting sends the command with the player name alone.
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

public class MuteMechanic extends SkillMechanic implements ITargetedEntitySkill {

    private final IEssentials essentials;
    private final boolean set;
    private final String time;

    public MuteMechanic(SkillExecutor manager, String line, MythicLineConfig mlc, IEssentials essentials) {
        super(manager, line, mlc);
        // SYNC_ONLY keeps casts on the main thread, where the command is dispatched.
        threadSafetyLevel = ThreadSafetyLevel.SYNC_ONLY;
        this.set = mlc.getBoolean("set", true);
        // The duration defaults to "1h" and is appended as plain text, unchecked.
        this.time = mlc.getString("time", "1h");

        this.essentials = essentials;
    }


    @Override
    public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
        if(target.getBukkitEntity() instanceof Player player) {
            User ess = essentials.getUser(player);

            // Example: set=true and Steve not muted sends "mute Steve 1h". If Steve is already
            // muted, nothing is sent.
            if (this.set && !ess.isMuted()) {
                KUtil.runCommand("mute " + player.getName()+ " "+this.time);
            }
            // With set=false, a muted player gets the name-only form used here to unmute them. A
            // player who isn't muted gets nothing.
            if (!this.set && ess.isMuted()) {
                KUtil.runCommand("mute " + player.getName());
            }
            // SUCCESS is returned for any player, including when no command was sent.
            return SkillResult.SUCCESS;
        }
        return SkillResult.INVALID_TARGET;
    }

}
