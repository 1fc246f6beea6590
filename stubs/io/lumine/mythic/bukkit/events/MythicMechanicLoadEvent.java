// Stand-in for the MythicMobs API: fired for each mechanic line while skills load.
package io.lumine.mythic.bukkit.events;

import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.core.skills.Skill;
import io.lumine.mythic.core.skills.SkillMechanic;

import org.bukkit.event.Event;

public class MythicMechanicLoadEvent extends Event {
    private final Skill container;
    private final MythicLineConfig config;
    private SkillMechanic registered;

    public MythicMechanicLoadEvent(Skill container, MythicLineConfig config) {
        this.container = container;
        this.config = config;
    }

    public Skill getContainer() { return container; }
    public String getMechanicName() { return config.getKey(); }
    public MythicLineConfig getConfig() { return config; }
    public SkillMechanic getRegistered() { return registered; }

    public void register(SkillMechanic mechanic) {
        registered = mechanic;
    }
}
