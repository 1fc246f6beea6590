// Stand-in for the AuraSkills plug-in: one player's skill levels and XP, base stat levels, stat
// modifiers by name (a stat's level is its base plus its modifiers), mana and max mana. Members
// nobody calls throw UnsupportedOperationException.
package dev.aurelium.auraskills.api;

import dev.aurelium.auraskills.api.ability.Ability;
import dev.aurelium.auraskills.api.mana.ManaAbility;
import dev.aurelium.auraskills.api.skill.Skill;
import dev.aurelium.auraskills.api.skill.Skills;
import dev.aurelium.auraskills.api.source.XpSource;
import dev.aurelium.auraskills.api.stat.Stat;
import dev.aurelium.auraskills.api.stat.StatModifier;
import dev.aurelium.auraskills.api.trait.Trait;
import dev.aurelium.auraskills.api.trait.TraitModifier;
import dev.aurelium.auraskills.api.user.SkillsUser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class AuraSkillsUser implements SkillsUser {
    private final UUID uuid;
    private final Map<Skill, Integer> levels = new HashMap<>();
    private final Map<Skill, Double> xp = new HashMap<>();
    private final Map<Stat, Double> baseStats = new HashMap<>();
    private final Map<String, StatModifier> modifiers = new LinkedHashMap<>();
    private double mana = 20;
    private double maxMana = 20;

    AuraSkillsUser(UUID uuid) {
        this.uuid = uuid;
    }

    @Override public UUID getUuid() { return uuid; }
    /**
     * Every user in this stub reports itself loaded; in AuraSkills, a user fetched for a player
     * who is not online is not loaded.
     */
    @Override public boolean isLoaded() { return true; }
    @Override public double getSkillXp(Skill skill) { return xp.getOrDefault(skill, 0.0); }
    /**
     * XP only accumulates in this stub and never raises the skill level, unlike AuraSkills, where
     * enough XP levels the skill up.
     */
    @Override public void addSkillXp(Skill skill, double amount) { xp.merge(skill, amount, Double::sum); }
    @Override public void setSkillXp(Skill skill, double amount) { xp.put(skill, amount); }
    @Override public int getSkillLevel(Skill skill) { return levels.getOrDefault(skill, 1); }
    @Override public void setSkillLevel(Skill skill, int level) { levels.put(skill, level); }

    @Override
    public double getSkillAverage() {
        double sum = 0;
        for (Skills skill : Skills.values()) sum += getSkillLevel(skill);
        return sum / Skills.values().length;
    }

    @Override
    public double getStatLevel(Stat stat) {
        double level = getBaseStatLevel(stat);
        for (StatModifier modifier : modifiers.values()) if (modifier.stat() == stat) level += modifier.value();
        return level;
    }

    @Override public double getBaseStatLevel(Stat stat) { return baseStats.getOrDefault(stat, 0.0); }
    public void setBaseStatLevel(Stat stat, double level) { baseStats.put(stat, level); }
    @Override public double getMana() { return mana; }
    @Override public double getMaxMana() { return maxMana; }
    public void setMaxMana(double maxMana) { this.maxMana = maxMana; }
    @Override public void setMana(double mana) { this.mana = mana; }

    @Override
    public boolean consumeMana(double amount) {
        if (mana < amount) return false;
        mana -= amount;
        return true;
    }

    @Override public void addStatModifier(StatModifier modifier) { modifiers.put(modifier.name(), modifier); }
    @Override public void removeStatModifier(String name) { modifiers.remove(name); }
    @Override public StatModifier getStatModifier(String name) { return modifiers.get(name); }
    @Override public Map<String, StatModifier> getStatModifiers() { return modifiers; }

    @Override public void addSkillXp(Skill skill, double amount, XpSource source) { throw new UnsupportedOperationException(); }
    @Override public void addSkillXpRaw(Skill skill, double amount) { throw new UnsupportedOperationException(); }
    @Override public void setSkillLevel(Skill skill, int level, boolean refresh) { throw new UnsupportedOperationException(); }
    @Override public int getPowerLevel() { throw new UnsupportedOperationException(); }
    @Override public void addTraitModifier(TraitModifier modifier) { throw new UnsupportedOperationException(); }
    @Override public void removeTraitModifier(String name) { throw new UnsupportedOperationException(); }
    @Override public TraitModifier getTraitModifier(String name) { throw new UnsupportedOperationException(); }
    @Override public Map<String, TraitModifier> getTraitModifiers() { throw new UnsupportedOperationException(); }
    @Override public double getEffectiveTraitLevel(Trait trait) { throw new UnsupportedOperationException(); }
    @Override public double getBonusTraitLevel(Trait trait) { throw new UnsupportedOperationException(); }
    @Override public int getAbilityLevel(Ability ability) { throw new UnsupportedOperationException(); }
    @Override public int getManaAbilityLevel(ManaAbility ability) { throw new UnsupportedOperationException(); }
    @Override public Locale getLocale() { throw new UnsupportedOperationException(); }
    @Override public boolean hasSkillPermission(Skill skill) { throw new UnsupportedOperationException(); }
    @Override public Set<Skill> getJobs() { throw new UnsupportedOperationException(); }
    @Override public void addJob(Skill skill) { throw new UnsupportedOperationException(); }
    @Override public void removeJob(Skill skill) { throw new UnsupportedOperationException(); }
    @Override public void clearAllJobs() { throw new UnsupportedOperationException(); }
    @Override public int getJobLimit() { throw new UnsupportedOperationException(); }
    @Override public void sendActionBar(String message) { throw new UnsupportedOperationException(); }
    @Override public void sendActionBar(String message, int duration, TimeUnit unit) { throw new UnsupportedOperationException(); }
    @Override public void pauseActionBar(int duration, TimeUnit unit) { throw new UnsupportedOperationException(); }
}
