/*
 * MythicMobs condition that passes when the target is a player who has the configured AlonsoTags
 * tag, and fails for any other entity; the tag is read once from the line's tagId, tag or t key,
 * defaulting to new-tag.
 */
package com.renravex.mythicfusion.modules.alonsotags.conditions;

import com.alonsoaliaga.alonsotags.api.AlonsoTagsAPI;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import org.bukkit.entity.Player;

public class TagCondition implements IEntityCondition {
    private final String tag;
    
    public TagCondition(MythicLineConfig config) {
        this.tag = config.getString(new String[]{"tagId","tag","t"}, "new-tag");
    }

    @Override
    public boolean check(AbstractEntity target) {
        if (target.getBukkitEntity() instanceof Player player) {
            return AlonsoTagsAPI.hasTag(player, tag);
        }
        else return false;
    }
}
