/*
 * A MythicMobs entity condition that is true only for a player target who has the configured
 * AlonsoTags tag; other entities always fail.
 */
package com.renravex.mythicfusion.fusionplugins.alonsotags.conditions;

import com.alonsoaliaga.alonsotags.api.AlonsoTagsAPI;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import org.bukkit.entity.Player;

public class TagCondition implements IEntityCondition {
  private final String tag;

  public TagCondition(final MythicLineConfig config) {
    // Read from tagId, tag or t, and falls back to new-tag when none is given.
    this.tag = config.getString(new String[]{"tagId","tag","t"},"new-tag");
  }

  @Override
  public boolean check(AbstractEntity target) {

    if(target.getBukkitEntity() instanceof Player player) {
      return AlonsoTagsAPI.hasTag(player, tag);
    }
    return false;
  }
}
