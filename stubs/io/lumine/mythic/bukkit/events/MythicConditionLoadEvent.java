// Stand-in for the MythicMobs API: fired for each condition line while skills load.
package io.lumine.mythic.bukkit.events;

import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.conditions.ISkillCondition;

import org.bukkit.event.Event;

public class MythicConditionLoadEvent extends Event {
    private final MythicLineConfig config;
    private ISkillCondition registered;

    public MythicConditionLoadEvent(MythicLineConfig config) {
        this.config = config;
    }

    public String getConditionName() { return config.getKey(); }
    public MythicLineConfig getConfig() { return config; }
    public ISkillCondition getRegistered() { return registered; }

    public void register(ISkillCondition condition) {
        registered = condition;
    }
}
