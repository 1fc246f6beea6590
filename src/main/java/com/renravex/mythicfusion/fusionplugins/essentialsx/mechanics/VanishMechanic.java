/*
 * Mechanic "EssVanish" that vanishes or unvanishes a player through Essentials' vanish command.
 * When "checkPerms" is on, a player without the essentials.vanish permission is refused before any
 * state is compared. Otherwise the command is sent only when the current vanished state differs
 * from the "set" option.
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

public class VanishMechanic extends SkillMechanic implements ITargetedEntitySkill {

    private final IEssentials essentials;
    private final boolean set;
    private final boolean perms;

    public VanishMechanic(SkillExecutor manager, String line, MythicLineConfig mlc, IEssentials essentials) {
        super(manager, line, mlc);
        // SYNC_ONLY keeps casts on the main thread, where the command is dispatched.
        threadSafetyLevel = ThreadSafetyLevel.SYNC_ONLY;
        this.set = mlc.getBoolean("set", true);
        // Both options default to true, so a bare line vanishes the player and checks the
        // permission.
        this.perms = mlc.getBoolean("checkPerms", true);

        this.essentials = essentials;
    }


    @Override
    public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
        if(target.getBukkitEntity() instanceof Player player) {
            User ess = essentials.getUser(player);
            // The permission test runs before the state test. A player without the permission
            // yields CONDITION_FAILED and no command, even if already in the wanted state. Setting
            // checkPerms=false skips this test.
            if(perms && !player.hasPermission("essentials.vanish")) return SkillResult.CONDITION_FAILED;
            // The vanish command is treated as a toggle. With set=true and a player not vanished,
            // the command is sent. With set=true and a player already vanished, nothing is sent.
            if (this.set != ess.isVanished()) {
                KUtil.runCommand("vanish " + player.getName());
            }
            return SkillResult.SUCCESS;
        }
        return SkillResult.INVALID_TARGET;
    }

}
