/*
 * Mechanic "EssAfk" that moves a player into or out of Essentials' AFK state. The wanted state
 * comes from the "set" option. The mechanic issues the afk command only when the current state
 * differs from the wanted one.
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

public class AfkMechanic extends SkillMechanic implements ITargetedEntitySkill { //NOSONAR

    private final IEssentials essentials;
    private final boolean set;

    public AfkMechanic(SkillExecutor manager, String line, MythicLineConfig mlc, IEssentials essentials) {
        super(manager, line, mlc);
        // SYNC_ONLY keeps casts on the main server thread, where the command below is dispatched.
        threadSafetyLevel = ThreadSafetyLevel.SYNC_ONLY;
        // When "set" is omitted it defaults to true, which asks for AFK.
        this.set = mlc.getBoolean("set", true);

        this.essentials = essentials;
    }


    @Override
    public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
        if(target.getBukkitEntity() instanceof Player player) {
            User ess = essentials.getUser(player);
            // The afk command is treated as a toggle. With set=true and a player not AFK, the
            // command is sent. With set=true and a player already AFK, nothing is sent.
            if (this.set != ess.isAfk()) {
                KUtil.runCommand("afk " + player.getName());
            }
            // SUCCESS is returned whether or not a command was sent.
            return SkillResult.SUCCESS;
        }
        return SkillResult.INVALID_TARGET;
    }

}
