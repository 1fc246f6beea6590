/*
 * Connects AuraSkills and MythicMobs in both directions. The MythicMobs load handlers match
 * condition and mechanic names from skill lines without regard to case, then register the
 * AuraSkills-backed implementation built from that line's config, so names such as AuraStat or
 * GiveMana become usable in MythicMobs skills. The three AuraSkills event handlers go the other
 * way: when a skill levels up or a mana ability activates or refreshes, each passes the event's
 * player and a fixed skill name to KUtil.executeSkill.
 */
package com.renravex.mythicfusion.modules.auraskills;

import com.renravex.mythicfusion.modules.auraskills.conditions.LuckCondition;
import com.renravex.mythicfusion.modules.auraskills.conditions.ManaCondition;
import com.renravex.mythicfusion.modules.auraskills.conditions.MaxManaCondition;
import com.renravex.mythicfusion.modules.auraskills.conditions.SkillAverageCondition;
import com.renravex.mythicfusion.modules.auraskills.conditions.SkillCondition;
import com.renravex.mythicfusion.modules.auraskills.conditions.StatCondition;
import com.renravex.mythicfusion.fusionplugins.auraskills.mechanics.AddStatMechanic;
import com.renravex.mythicfusion.fusionplugins.auraskills.mechanics.AuraDamageMechanic;
import com.renravex.mythicfusion.fusionplugins.auraskills.mechanics.ConsumeManaMechanic;
import com.renravex.mythicfusion.fusionplugins.auraskills.mechanics.GiveManaMechanic;
import com.renravex.mythicfusion.fusionplugins.auraskills.mechanics.RemoveStatMechanic;
import com.renravex.mythicfusion.fusionplugins.auraskills.mechanics.SkillXpMechanic;
import com.renravex.mythicfusion.util.HookVerifier;
import com.renravex.mythicfusion.util.KUtil;

import dev.aurelium.auraskills.api.event.mana.ManaAbilityActivateEvent;
import dev.aurelium.auraskills.api.event.mana.ManaAbilityRefreshEvent;
import dev.aurelium.auraskills.api.event.skill.SkillLevelUpEvent;

import io.lumine.mythic.bukkit.events.MythicConditionLoadEvent;
import io.lumine.mythic.bukkit.events.MythicMechanicLoadEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class AuraSkillsFusion extends HookVerifier implements Listener {
    
    public AuraSkillsFusion(Plugin mythFusion, String pluginName) {
        super(mythFusion, pluginName);
    }
    
    @EventHandler
    public void onMythicConditionLoad(MythicConditionLoadEvent event) {
        // With the inherited active flag false, none of the six Aura conditions is registered.
        if(!active) return;
        // The checks are separate ifs, but the names all differ, so at most one matches a given
        // condition name.
        if (event.getConditionName().equalsIgnoreCase("AuraStat")) {
            event.register(new StatCondition(event.getConfig()));
        }
        if (event.getConditionName().equalsIgnoreCase("AuraSkill")) {
            event.register(new SkillCondition(event.getConfig()));
        }
        if (event.getConditionName().equalsIgnoreCase("AuraMana")) {
            event.register(new ManaCondition(event.getConfig()));
        }
        if (event.getConditionName().equalsIgnoreCase("AuraMaxMana")) {
            // MaxManaCondition takes no options, so the line config is not passed.
            event.register(new MaxManaCondition());
        }
        if (event.getConditionName().equalsIgnoreCase("AuraLuck")) {
            event.register(new LuckCondition(event.getConfig()));
        }
        if (event.getConditionName().equalsIgnoreCase("AuraSkillAverage")) {
            event.register(new SkillAverageCondition(event.getConfig()));
        }
    }
    
    
    @EventHandler
    public void onMythicMechanicLoad(MythicMechanicLoadEvent event) {
        if (event.getMechanicName().equalsIgnoreCase("AddStat")) {
            // AddStat, RemoveStat and AuraSkillXP also receive the mythicFusion plugin inherited
            // from HookVerifier; the mana and damage mechanics are built from the executor and
            // config alone.
            event.register(new AddStatMechanic(event.getContainer().getManager(), "",event.getConfig(), mythicFusion));
        }
        if (event.getMechanicName().equalsIgnoreCase("RemoveStat")) {
            event.register(new RemoveStatMechanic(event.getContainer().getManager(), "",event.getConfig(), mythicFusion));
        }
        if (event.getMechanicName().equalsIgnoreCase("ConsumeMana")) {
            event.register(new ConsumeManaMechanic(event.getContainer().getManager(), "",event.getConfig()));
        }
        if (event.getMechanicName().equalsIgnoreCase("GiveMana")) {
            event.register(new GiveManaMechanic(event.getContainer().getManager(), "",event.getConfig()));
        }
        if (event.getMechanicName().equalsIgnoreCase("AuraDamage")) {
            event.register(new AuraDamageMechanic(event.getContainer().getManager(), null, "",event.getConfig()));
        }
        if (event.getMechanicName().equalsIgnoreCase("AuraSkillXP")) {
            event.register(new SkillXpMechanic(event.getContainer().getManager(), "",event.getConfig(), mythicFusion));
        }
    }
    
    @EventHandler
    public void onSkillLevelUp(SkillLevelUpEvent e) { KUtil.executeSkill(e.getPlayer(), "onSkillLevelUp"); }

    @EventHandler
    public void onManaAbilityActivate(ManaAbilityActivateEvent e) { KUtil.executeSkill(e.getPlayer(), "onManaAbilityActivate"); }

    @EventHandler
    public void onManaAbilityRefresh(ManaAbilityRefreshEvent e) { KUtil.executeSkill(e.getPlayer(), "onManaAbilityRefresh"); }
}
