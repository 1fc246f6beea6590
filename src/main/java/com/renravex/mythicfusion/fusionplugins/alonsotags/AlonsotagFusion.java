/*
 * Adds AlonsoTags skill parts to MythicMobs while it loads skills: the condition useATag and the
 * mechanics cleanATag and setATag, matched by name without regard to case. Each handler returns at
 * once when the hook found no AlonsoTags plugin, so those names are left for MythicMobs to
 * resolve.
 */
package com.renravex.mythicfusion.fusionplugins.alonsotags;

import com.renravex.mythicfusion.fusionplugins.HookVerifier;
import com.renravex.mythicfusion.fusionplugins.alonsotags.conditions.TagCondition;
import com.renravex.mythicfusion.fusionplugins.alonsotags.mechanics.CleanTagMechanic;
import com.renravex.mythicfusion.fusionplugins.alonsotags.mechanics.SetTagMechanic;

import io.lumine.mythic.bukkit.events.MythicConditionLoadEvent;
import io.lumine.mythic.bukkit.events.MythicMechanicLoadEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.plugin.Plugin;

public class AlonsotagFusion extends HookVerifier {

  public AlonsotagFusion(Plugin mythFusion, String pluginName) {
    super(mythFusion, pluginName);
  }


  @EventHandler
  public void onMythicConditionLoad(MythicConditionLoadEvent event) {
    if (!active) return;

    if (event.getConditionName().equalsIgnoreCase("useATag")) {
      event.register(new TagCondition(event.getConfig()));
    }
  }

  @EventHandler
  public void onMythicMechanicLoad(MythicMechanicLoadEvent event) {
    if (!active) return;

    if (event.getMechanicName().equalsIgnoreCase("cleanATag")) {
      // Passes an empty line string; each mechanic reads its options from the MythicLineConfig
      // instead. The two name checks are separate ifs, but a name can match only one of them.
      event.register(new CleanTagMechanic(event.getContainer().getManager(), "", event.getConfig()));
    }
    if (event.getMechanicName().equalsIgnoreCase("setATag")) {
      event.register(new SetTagMechanic(event.getContainer().getManager(), "", event.getConfig()));
    }
  }

}
