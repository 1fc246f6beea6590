/*
 * MythicMobs targeted mechanic that sets one fixed AlonsoTags tag on a player target and returns
 * SUCCESS, or returns INVALID_TARGET when the target is not a player.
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

public class SetTagMechanic extends SkillMechanic implements ITargetedEntitySkill {
    private final String tag;

    public SetTagMechanic(SkillExecutor manager, String line, MythicLineConfig mlc) {
        super(manager, line, mlc);
        // SYNC_ONLY keeps castAtEntity on the main server thread for the Bukkit player call.
        this.threadSafetyLevel = ThreadSafetyLevel.SYNC_ONLY;
        // config is the parsed line config held by SkillMechanic; the first of tagId, tag or t
        // that is present gives the tag, else new-tag, and that value is used for every cast.
        this.tag = config.getString(new String[]{"tagId","tag","t"}, "new-tag");
    }

    @Override
    public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
        
        if (target.getBukkitEntity() instanceof Player player) {
            AlonsoTagsAPI.setTag(player, tag);
            return SkillResult.SUCCESS;
        }
        else return SkillResult.INVALID_TARGET;
    }

}
