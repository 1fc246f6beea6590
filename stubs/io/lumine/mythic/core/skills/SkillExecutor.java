// Stand-in for MythicMobs: the skill manager. It keeps the loaded skills and casts them: Conditions
// are checked on the caster, then each mechanic runs, a targeted one at each target of its
// targeter (@self, the default, or @PlayerByName{name=...}) that passes TargetConditions.
package io.lumine.mythic.core.skills;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.INoTargetSkill;
import io.lumine.mythic.api.skills.ITargetedEntitySkill;
import io.lumine.mythic.api.skills.SkillCaster;
import io.lumine.mythic.api.skills.SkillMetadata;
import io.lumine.mythic.api.skills.conditions.IEntityComparisonCondition;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;
import io.lumine.mythic.api.skills.conditions.ISkillCondition;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class SkillExecutor {
    private final Plugin plugin;
    private final Map<String, Skill> skills = new LinkedHashMap<>();

    public SkillExecutor(Plugin plugin) {
        this.plugin = plugin;
    }

    public Set<String> getSkillNames() {
        return skills.keySet();
    }

    public void clear() {
        skills.clear();
    }

    public void load(String name, ConfigurationSection section) {
        skills.put(name, new Skill(this, name, section));
    }

    void log(String message) {
        plugin.getLogger().info(message);
    }

    public boolean cast(Entity casterEntity, String name) {
        Skill skill = skills.get(name);
        if (skill == null) return false;
        AbstractEntity caster = new AbstractEntity(casterEntity);
        log("Casting skill " + name + " for " + casterEntity.getName());
        for (ISkillCondition condition : skill.conditions) {
            if (!passes(condition, caster, caster)) {
                log("Skill " + name + " not cast: a condition failed");
                return true;
            }
        }
        SkillMetadata data = new SkillMetadata(new SkillCaster(caster));
        for (Skill.Mechanic mechanic : skill.mechanics) {
            if (mechanic.mechanic() instanceof INoTargetSkill noTarget) {
                log("Skill " + name + ": " + mechanic.line() + " -> " + noTarget.cast(data));
            } else if (mechanic.mechanic() instanceof ITargetedEntitySkill targeted) {
                for (AbstractEntity target : targets(mechanic.config(), caster)) {
                    boolean allowed = skill.targetConditions.stream().allMatch(condition -> passes(condition, caster, target));
                    log("Skill " + name + ": " + mechanic.line() + " -> " + (allowed ? targeted.castAtEntity(data, target) : "target condition failed"));
                }
            } else {
                log("Skill " + name + ": " + mechanic.line());
            }
        }
        return true;
    }

    /**
     * Only entity and entity-comparison conditions are handled here; MythicMobs also has caster
     * and location conditions.
     */
    private static boolean passes(ISkillCondition condition, AbstractEntity caster, AbstractEntity target) {
        if (condition instanceof IEntityComparisonCondition comparison) return comparison.check(caster, target);
        return ((IEntityCondition) condition).check(target);
    }

    private List<AbstractEntity> targets(MythicLineConfig config, AbstractEntity caster) {
        MythicLineConfig targeter = new MythicLineConfig(config.getRest().isEmpty() ? "@self" : config.getRest());
        if (targeter.getKey().equalsIgnoreCase("@self")) return List.of(caster);
        if (targeter.getKey().equalsIgnoreCase("@PlayerByName")) {
            Player player = Bukkit.getPlayer(targeter.getString("name", ""));
            return player == null ? List.of() : List.of(new AbstractEntity(player));
        }
        log("Unknown targeter " + targeter.getKey());
        return List.of();
    }
}
