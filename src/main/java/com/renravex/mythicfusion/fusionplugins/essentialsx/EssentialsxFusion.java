/*
 * Hooks EssentialsX into MythicMobs and into Essentials' own events. The constructor looks up the
 * Essentials plugin once, and the MythicMobs load handlers hand that instance to each condition
 * and mechanic they build. A condition or mechanic is built only when its name in a skill line
 * matches one of the names checked here. Two further handlers listen for jail and mute changes and
 * run a named skill on the affected player. The load handlers depend on the `active` flag set by
 * the superclass before any event arrives.
 */
package com.renravex.mythicfusion.fusionplugins.essentialsx;

import com.renravex.mythicfusion.fusionplugins.HookVerifier;
import com.renravex.mythicfusion.fusionplugins.essentialsx.conditions.AfkCondition;
import com.renravex.mythicfusion.fusionplugins.essentialsx.conditions.FlyCondition;
import com.renravex.mythicfusion.fusionplugins.essentialsx.conditions.JailCondition;
import com.renravex.mythicfusion.fusionplugins.essentialsx.conditions.MuteCondition;
import com.renravex.mythicfusion.fusionplugins.essentialsx.conditions.VanishCondition;
import com.renravex.mythicfusion.fusionplugins.essentialsx.mechanics.AfkMechanic;
import com.renravex.mythicfusion.fusionplugins.essentialsx.mechanics.FlyMechanic;
import com.renravex.mythicfusion.fusionplugins.essentialsx.mechanics.JailMechanic;
import com.renravex.mythicfusion.fusionplugins.essentialsx.mechanics.MuteMechanic;
import com.renravex.mythicfusion.fusionplugins.essentialsx.mechanics.SetLastLocationMechanic;
import com.renravex.mythicfusion.fusionplugins.essentialsx.mechanics.VanishMechanic;
import com.renravex.mythicfusion.util.KUtil;
import com.earth2me.essentials.IEssentials;

import io.lumine.mythic.bukkit.events.MythicConditionLoadEvent;
import io.lumine.mythic.bukkit.events.MythicMechanicLoadEvent;

import net.ess3.api.events.JailStatusChangeEvent;
import net.ess3.api.events.MuteStatusChangeEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.plugin.Plugin;

public class EssentialsxFusion extends HookVerifier {
    /**
     * Stays null unless `active` was true at construction, so every handler that reads it returns
     * early when `active` is false.
     */
    private IEssentials essentials;

    public EssentialsxFusion(Plugin mythFusion, String pluginName) {
        super(mythFusion, pluginName);
        // The looked-up plugin named "Essentials" is cast straight to IEssentials.
        if (active)
            essentials = (IEssentials) Bukkit.getPluginManager().getPlugin("Essentials");
    }

    @EventHandler
    public void onMythicConditionLoad(MythicConditionLoadEvent event){
        // Returning here keeps a null `essentials` out of the conditions built below.
        if (!active) return;
        // Names match ignoring case, so "ISAFK" and "isafk" both register AfkCondition. The names
        // checked are all different, so at most one branch runs per event.
        if (event.getConditionName().equalsIgnoreCase("isAfk")) {
            event.register(new AfkCondition(event.getConfig(), essentials));
        }
        if (event.getConditionName().equalsIgnoreCase("isVanished")) {
            event.register(new VanishCondition(event.getConfig(), essentials));
        }
        if (event.getConditionName().equalsIgnoreCase("isMuted")) {
            event.register(new MuteCondition(event.getConfig(), essentials));
        }
        if (event.getConditionName().equalsIgnoreCase("isJailed")) {
            event.register(new JailCondition(event.getConfig(), essentials));
        }
        if (event.getConditionName().equalsIgnoreCase("isFlying")) {
            event.register(new FlyCondition(event.getConfig(), essentials));
        }
    }

    /**
     * @param event Mythicmobs Event to add the mechanics
     */
    @EventHandler
    public void onMythicMechanicLoad(MythicMechanicLoadEvent event) {
        // The same early return as for conditions applies, so no mechanic receives a null
        // `essentials`.
        if (!active) return;
        if (event.getMechanicName().equalsIgnoreCase("EssFly")) {
            // Each mechanic gets the manager from the event's container, an empty line string and
            // the event's parsed config.
            event.register(new FlyMechanic(event.getContainer().getManager(), "", event.getConfig(), essentials));
        }
        if (event.getMechanicName().equalsIgnoreCase("EssAfk")) {
            event.register(new AfkMechanic(event.getContainer().getManager(), "", event.getConfig(), essentials));
        }
        if (event.getMechanicName().equalsIgnoreCase("EssVanish")) {
            event.register(new VanishMechanic(event.getContainer().getManager(), "", event.getConfig(), essentials));
        }
        if (event.getMechanicName().equalsIgnoreCase("EssJail")) {
            event.register(new JailMechanic(event.getContainer().getManager(), "", event.getConfig(), essentials));
        }
        if (event.getMechanicName().equalsIgnoreCase("EssMute")) {
            event.register(new MuteMechanic(event.getContainer().getManager(), "", event.getConfig(), essentials));
        }
        if (event.getMechanicName().equalsIgnoreCase("SetLastLocation")) {
            // Only SetLastLocation also receives the plugin, which it uses to log bad location
            // settings.
            event.register(new SetLastLocationMechanic(event.getContainer().getManager(), "", event.getConfig(), essentials, mythicFusion));
        }
    }

    /**
     * @param e JailStatusChangeEvent event to launch mythic skill when is trigger
     */
    @EventHandler
    public void onJailStatusChange(JailStatusChangeEvent e) {
        // The skill runs only when the event's value is true, so a change back to false triggers
        // nothing.
        if(e.getValue()){
            // getBase() turns the Essentials user into the Bukkit player that KUtil.executeSkill
            // takes, along with the skill name "onJail".
            Player player = e.getAffected().getBase();
            KUtil.executeSkill(player, "onJail");
        }
    }


    /**
     * @param e MuteStatusChangeEvent event to launch mythic skill when is trigger
     */
    @EventHandler
    public void onMuteStatusChange(MuteStatusChangeEvent e) {
        // As for jail, only a true value runs "onMute", so a change back to false triggers
        // nothing.
        if(e.getValue()){
            Player player = e.getAffected().getBase();
            KUtil.executeSkill(player, "onMute");
        }
    }
}
