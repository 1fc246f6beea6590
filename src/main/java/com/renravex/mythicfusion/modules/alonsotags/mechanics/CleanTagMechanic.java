/*
 * MythicMobs targeted mechanic that clears the AlonsoTags tag of a player target and reports
 * SUCCESS, or reports INVALID_TARGET for any entity that is not a player. It reads no options from
 * its line config.
 */
package com.renravex.mythicfusion.modules.alonsotags.mechanics;

import com.alonsoaliaga.alonsotags.api.AlonsoTagsAPI;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.ITargetedEntitySkill;
import io.lumine.mythic.api.skills.SkillMetadata;
import io.lumine.mythic.api.skills.SkillResult;
import io.lumine.mythic.api.skills.ThreadSafetyLevel;
import io.lumine.mythic.core.skills.SkillExecutor;
import io.lumine.mythic.core.skills.SkillMechanic;

import org.bukkit.entity.Player;

public class CleanTagMechanic extends SkillMechanic implements ITargetedEntitySkill {

    public CleanTagMechanic(SkillExecutor manager, String line, MythicLineConfig mlc) {
        super(manager, line, mlc);
        // SYNC_ONLY makes MythicMobs run castAtEntity on the main server thread, where Bukkit
        // player calls belong, instead of running it asynchronously.
        this.threadSafetyLevel = ThreadSafetyLevel.SYNC_ONLY;
    }
    
    @Override
    public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
        
        if (target.getBukkitEntity() instanceof Player player) {
            AlonsoTagsAPI.clearTag(player);
            return SkillResult.SUCCESS;
        }
        else return SkillResult.INVALID_TARGET;
    }

}
