/*
 * A MythicMobs targeted mechanic that sets a player target's AlonsoTags tag to the tag named in
 * the skill line.
 */
package com.renravex.mythicfusion.fusionplugins.alonsotags.mechanics;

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
    this.threadSafetyLevel = ThreadSafetyLevel.SYNC_ONLY;
    // Uses the same option names and default as the useATag condition, so a line with no tag
    // option sets new-tag. The tag is read once when the mechanic is built, not on each cast.
    this.tag = this.config.getString(new String[]{"tagId","tag","t"},"new-tag");
  }

  @Override
  public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
    // A non-player target gets INVALID_TARGET. SUCCESS does not depend on the result of setTag.
    if (target.getBukkitEntity() instanceof Player player) {
      AlonsoTagsAPI.setTag(player, tag);
      return SkillResult.SUCCESS;
    }
    return SkillResult.INVALID_TARGET;
  }
}
