// Stand-in for MythicMobs: one loaded skill. Each mechanic and condition line fires its load event;
// what a listener registers is what runs.
package io.lumine.mythic.core.skills;

import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.conditions.ISkillCondition;
import io.lumine.mythic.bukkit.events.MythicConditionLoadEvent;
import io.lumine.mythic.bukkit.events.MythicMechanicLoadEvent;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;

public class Skill {
    record Mechanic(String line, MythicLineConfig config, SkillMechanic mechanic) {
    }

    private final SkillExecutor manager;
    final String name;
    final List<Mechanic> mechanics = new ArrayList<>();
    final List<ISkillCondition> conditions;
    final List<ISkillCondition> targetConditions;

    /**
     * Only the Skills, Conditions and TargetConditions keys are read here; MythicMobs also reads
     * skill options such as Cooldown.
     */
    Skill(SkillExecutor manager, String name, ConfigurationSection section) {
        this.manager = manager;
        this.name = name;
        for (String line : lines(section, "Skills")) {
            MythicMechanicLoadEvent event = new MythicMechanicLoadEvent(this, new MythicLineConfig(line));
            Bukkit.getPluginManager().callEvent(event);
            mechanics.add(new Mechanic(line, event.getConfig(), event.getRegistered()));
        }
        conditions = conditions(section, "Conditions");
        targetConditions = conditions(section, "TargetConditions");
    }

    public SkillExecutor getManager() {
        return manager;
    }

    private List<ISkillCondition> conditions(ConfigurationSection section, String key) {
        List<ISkillCondition> loaded = new ArrayList<>();
        for (String line : lines(section, key)) {
            MythicConditionLoadEvent event = new MythicConditionLoadEvent(new MythicLineConfig(line));
            Bukkit.getPluginManager().callEvent(event);
            if (event.getRegistered() == null) manager.log("Skill " + name + ": unknown condition '" + line + "' skipped");
            else loaded.add(event.getRegistered());
        }
        return loaded;
    }

    private static List<String> lines(ConfigurationSection section, String key) {
        List<String> lines = new ArrayList<>();
        if (section.get(key) instanceof List<?> list) for (Object line : list) lines.add(String.valueOf(line));
        return lines;
    }
}
