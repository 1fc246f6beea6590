/*
 * Hooks AlonsoTags into MythicMobs. While MythicMobs loads skill lines, the two handlers compare
 * the condition or mechanic name without regard to case and register the matching implementation,
 * built from that line's config. The condition name useATag maps to TagCondition, and cleanATag
 * and setATag map to the two tag mechanics. Any other name is left untouched for other listeners.
 */
package com.renravex.mythicfusion.modules.alonsotags;

import com.renravex.mythicfusion.modules.alonsotags.conditions.TagCondition;
import com.renravex.mythicfusion.modules.alonsotags.mechanics.CleanTagMechanic;
import com.renravex.mythicfusion.modules.alonsotags.mechanics.SetTagMechanic;
import com.renravex.mythicfusion.util.HookVerifier;

import io.lumine.mythic.bukkit.events.MythicConditionLoadEvent;
import io.lumine.mythic.bukkit.events.MythicMechanicLoadEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class AlonsotagFusion extends HookVerifier implements Listener {

    public AlonsotagFusion(Plugin mythFusion, String pluginName) {
        super(mythFusion, pluginName);
    }
    
    @EventHandler
    public void onMythicConditionLoad(MythicConditionLoadEvent event) {
        // The active flag comes from HookVerifier; while it is false, no useATag condition is
        // registered here.
        if(!active) return;
        if (event.getConditionName().equalsIgnoreCase("useATag")) {
            event.register(new TagCondition(event.getConfig()));
        }
    }
    
    @EventHandler
    public void onMythicMechanicLoad(MythicMechanicLoadEvent event) {
        if (event.getMechanicName().equalsIgnoreCase("cleanATag")) {
            event.register(new CleanTagMechanic(event.getContainer().getManager(), "", event.getConfig()));
        }
        if (event.getMechanicName().equalsIgnoreCase("setATag")) {
            event.register(new SetTagMechanic(event.getContainer().getManager(), "", event.getConfig()));
        }
    }
}
