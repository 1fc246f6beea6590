/*
 * Connects AuraSkills to MythicMobs. When MythicMobs loads a condition or mechanic by name, this
 * listener registers the matching AuraSkills-backed implementation on that load event, but only
 * while the inherited active flag is set. It also relays three AuraSkills player events to
 * KUtil.executeSkill, each with a fixed name string.
 */
package com.renravex.mythicfusion.fusionplugins.auraskills;

import com.renravex.mythicfusion.fusionplugins.HookVerifier;
import com.renravex.mythicfusion.fusionplugins.auraskills.conditions.LuckCondition;
import com.renravex.mythicfusion.fusionplugins.auraskills.conditions.ManaCondition;
import com.renravex.mythicfusion.fusionplugins.auraskills.conditions.MaxManaCondition;
import com.renravex.mythicfusion.fusionplugins.auraskills.conditions.SkillAverageCondition;
import com.renravex.mythicfusion.fusionplugins.auraskills.conditions.SkillCondition;
import com.renravex.mythicfusion.fusionplugins.auraskills.conditions.StatCondition;
import com.renravex.mythicfusion.fusionplugins.auraskills.mechanics.AddStatMechanic;
import com.renravex.mythicfusion.fusionplugins.auraskills.mechanics.AuraDamageMechanic;
import com.renravex.mythicfusion.fusionplugins.auraskills.mechanics.ConsumeManaMechanic;
import com.renravex.mythicfusion.fusionplugins.auraskills.mechanics.GiveManaMechanic;
import com.renravex.mythicfusion.fusionplugins.auraskills.mechanics.RemoveStatMechanic;
import com.renravex.mythicfusion.fusionplugins.auraskills.mechanics.SkillXpMechanic;
import com.renravex.mythicfusion.util.KUtil;

import dev.aurelium.auraskills.api.event.mana.ManaAbilityActivateEvent;
import dev.aurelium.auraskills.api.event.mana.ManaAbilityRefreshEvent;
import dev.aurelium.auraskills.api.event.skill.SkillLevelUpEvent;

import io.lumine.mythic.bukkit.events.MythicConditionLoadEvent;
import io.lumine.mythic.bukkit.events.MythicMechanicLoadEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.plugin.Plugin;

/**
 * The active and mythicFusion fields used below are inherited from HookVerifier; the constructor
 * only passes its two arguments up.
 */
public class AuraSkillsFusion extends HookVerifier {

    public AuraSkillsFusion(Plugin mythFusion, String pluginName) {
        super(mythFusion, pluginName);
    }

    @EventHandler
    public void onMythicConditionLoad(MythicConditionLoadEvent event) {
        // While the hook is inactive, this listener claims no condition names.
        if(!active)
            return;

        // Names are compared case-insensitively, so AuraStat and aurastat both match. The checks
        // are separate ifs, but every name is distinct, so at most one of them registers per
        // event.
        if(event.getConditionName().equalsIgnoreCase("AuraStat"))
            event.register(new StatCondition(event.getConfig()));

        if(event.getConditionName().equalsIgnoreCase("AuraSkill"))
            event.register(new SkillCondition(event.getConfig()));

        // ManaCondition is the only condition that gets the plugin handle, which it needs for
        // optional logging. MaxManaCondition takes no config.
        if(event.getConditionName().equalsIgnoreCase("AuraMana"))
            event.register(new ManaCondition(event.getConfig(),this.mythicFusion));

        if(event.getConditionName().equalsIgnoreCase("AuraMaxMana"))
            event.register(new MaxManaCondition());

        if(event.getConditionName().equalsIgnoreCase("AuraLuck"))
            event.register(new LuckCondition(event.getConfig()));

        if(event.getConditionName().equalsIgnoreCase("AuraSkillAverage"))
            event.register(new SkillAverageCondition(event.getConfig()));
    }

    @EventHandler
    public void onMythicMechanicLoad(MythicMechanicLoadEvent event) {
        if(!active)
            return;

        // Mechanics use the same gate and matching as conditions. Every mechanic gets the
        // container's manager and the line config, and AddStat, RemoveStat and AuraSkillXP also
        // receive the plugin handle.
        if(event.getMechanicName().equalsIgnoreCase("AddStat"))
            event.register(new AddStatMechanic(event.getContainer().getManager(), "", event.getConfig(), mythicFusion));

        if(event.getMechanicName().equalsIgnoreCase("RemoveStat"))
            event.register(new RemoveStatMechanic(event.getContainer().getManager(), "", event.getConfig(), mythicFusion));

        if(event.getMechanicName().equalsIgnoreCase("ConsumeMana"))
            event.register(new ConsumeManaMechanic(event.getContainer().getManager(), "", event.getConfig()));

        if(event.getMechanicName().equalsIgnoreCase("GiveMana"))
            event.register(new GiveManaMechanic(event.getContainer().getManager(), "", event.getConfig()));

        // AuraDamageMechanic takes one more argument than the others, passed here as null ahead of
        // the empty string.
        if(event.getMechanicName().equalsIgnoreCase("AuraDamage"))
            event.register(new AuraDamageMechanic(event.getContainer().getManager(), null, "", event.getConfig()));

        if(event.getMechanicName().equalsIgnoreCase("AuraSkillXP"))
            event.register(new SkillXpMechanic(event.getContainer().getManager(), "", event.getConfig(), mythicFusion));
    }

    /**
     * These three relays do not check the active flag, so they run whenever the listener is
     * registered. Each one passes the event's player and a string equal to the handler's name to
     * KUtil.executeSkill.
     */
    @EventHandler
    public void onSkillLevelUp(SkillLevelUpEvent e){
        KUtil.executeSkill(e.getPlayer(), "onSkillLevelUp");
    }
    @EventHandler
    public void onManaAbilityActivate(ManaAbilityActivateEvent e){
        KUtil.executeSkill(e.getPlayer(), "onManaAbilityActivate");
    }
    @EventHandler
    public void onManaAbilityRefresh(ManaAbilityRefreshEvent e){
        KUtil.executeSkill(e.getPlayer(), "onManaAbilityRefresh");
    }
}
