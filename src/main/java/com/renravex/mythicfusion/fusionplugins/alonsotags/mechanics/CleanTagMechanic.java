/*
 * A MythicMobs targeted mechanic that clears the AlonsoTags tag of a player target.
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

public class CleanTagMechanic  extends SkillMechanic implements ITargetedEntitySkill {

  public CleanTagMechanic(SkillExecutor manager, String line, MythicLineConfig mlc) {
    super(manager, line, mlc);
    // SYNC_ONLY tells MythicMobs to run the mechanic only on the main server thread, never
    // asynchronously.
    this.threadSafetyLevel = ThreadSafetyLevel.SYNC_ONLY;
  }

  @Override
  public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
    // A non-player target gets INVALID_TARGET and nothing changes. A player always gets SUCCESS,
    // since the result of clearTag is not checked.
    if (target.getBukkitEntity() instanceof Player player) {
      AlonsoTagsAPI.clearTag(player);
      return SkillResult.SUCCESS;
    }
    return SkillResult.INVALID_TARGET;
  }
}
