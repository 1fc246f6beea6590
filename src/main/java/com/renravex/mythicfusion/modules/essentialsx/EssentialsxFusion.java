/*
 * Connects EssentialsX to MythicMobs skills. The inherited active flag decides whether the
 * Essentials plugin handle is fetched at all. When MythicMobs loads a condition or mechanic by
 * name, the matching EssentialsX-backed object is built with that shared handle and registered on
 * the event. EssentialsX jail and mute status changes are also turned into skill runs on the
 * affected player. None of the handlers run unless this listener is registered with Bukkit.
 */
package com.renravex.mythicfusion.modules.essentialsx;

import com.renravex.mythicfusion.modules.essentialsx.conditions.AfkCondition;
import com.renravex.mythicfusion.modules.essentialsx.conditions.FlyCondition;
import com.renravex.mythicfusion.modules.essentialsx.conditions.JailCondition;
import com.renravex.mythicfusion.modules.essentialsx.conditions.MuteCondition;
import com.renravex.mythicfusion.modules.essentialsx.conditions.VanishCondition;
import com.renravex.mythicfusion.modules.essentialsx.mechanics.AfkMechanic;
import com.renravex.mythicfusion.modules.essentialsx.mechanics.FlyMechanic;
import com.renravex.mythicfusion.modules.essentialsx.mechanics.JailMechanic;
import com.renravex.mythicfusion.modules.essentialsx.mechanics.MuteMechanic;
import com.renravex.mythicfusion.modules.essentialsx.mechanics.SetLastLocationMechanic;
import com.renravex.mythicfusion.modules.essentialsx.mechanics.VanishMechanic;
import com.renravex.mythicfusion.util.HookVerifier;
import com.renravex.mythicfusion.util.KUtil;
import com.earth2me.essentials.IEssentials;

import io.lumine.mythic.bukkit.events.MythicConditionLoadEvent;
import io.lumine.mythic.bukkit.events.MythicMechanicLoadEvent;

import net.ess3.api.events.JailStatusChangeEvent;
import net.ess3.api.events.MuteStatusChangeEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class EssentialsxFusion extends HookVerifier implements Listener {
	/**
	 * Assigned only when the hook is active; otherwise it stays null, so every handler that passes
	 * it on checks active first.
	 */
	private IEssentials essentials;
	
	public EssentialsxFusion(Plugin mythFusion, String pluginName) {
		super(mythFusion, pluginName);
		if(active) {
			// Looked up by the plugin name "Essentials" and cast to IEssentials; each condition
			// and mechanic built below gets this same instance.
			essentials = (IEssentials) Bukkit.getPluginManager().getPlugin("Essentials");
		}
	}

	@EventHandler
	public void onMythicConditionLoad(MythicConditionLoadEvent event) {
		// Same guard as the mechanic handler: with the hook inactive no condition is registered,
		// so none is built around a null handle.
		if(!active) {
			return;
		}
		// Names are compared case-insensitively, so isAfk, ISAFK and isafk all register the same
		// condition; names not listed here register nothing from this handler.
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
	
	
	
	@EventHandler
	public void onMythicMechanicLoad(MythicMechanicLoadEvent event) {
		// This stops mechanics from being built with a null essentials when the hook is inactive.
		if(!active) {
			return;
		}
	    // The line argument is passed as an empty string; each mechanic reads its options from
	    // event.getConfig() instead.
	    if (event.getMechanicName().equalsIgnoreCase("EssFly")) {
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
	    	// Only SetLastLocation also receives the plugin, which it uses to log a warning when
	    	// its configured location cannot be built.
	    	event.register(new SetLastLocationMechanic(event.getContainer().getManager(), "", event.getConfig(), essentials, mythicFusion));
	    }
	}
	
	@EventHandler
	public void onJailStatusChange(JailStatusChangeEvent e) {
		// Only a change to true starts the skill, so entering jail runs it and release does not.
		if(e.getValue()) {
		    // getBase() gives the Bukkit player behind the Essentials user, which KUtil needs to
		    // run the skill.
		    Player player = e.getAffected().getBase();
			// Runs the skill named "onJail" for the jailed player.
			KUtil.executeSkill(player, "onJail");
		}
	}
	
	@EventHandler
	public void onMuteStatusChange(MuteStatusChangeEvent e) {
		// Same rule as jail: only a change to muted runs "onMute", and unmuting does nothing.
		if(e.getValue()) {
		    Player player = e.getAffected().getBase();
			KUtil.executeSkill(player, "onMute");
		}
	}
	
	
	
}
