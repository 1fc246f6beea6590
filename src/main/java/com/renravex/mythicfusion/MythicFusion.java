/*
 * Bukkit plugin entry point that needs MythicMobs and, when it is present, registers one event
 * listener per fusion integration. If the vanilla integration reports itself active, it then
 * builds the fusion item manager, the trinket manager and the /mythicfusion command. The static
 * instance and the two manager fields are the state other classes read through the getters. The
 * managers stay null when MythicMobs is absent or the vanilla integration is inactive.
 */
package com.renravex.mythicfusion;

import com.renravex.mythicfusion.commands.BaseCommand;
import com.renravex.mythicfusion.fusionItems.FusionItemManager;
import com.renravex.mythicfusion.fusionplugins.alonsotags.AlonsotagFusion;
import com.renravex.mythicfusion.fusionplugins.auraskills.AuraSkillsFusion;
import com.renravex.mythicfusion.fusionplugins.essentialsx.EssentialsxFusion;
import com.renravex.mythicfusion.fusionplugins.gsit.GsitFusion;
import com.renravex.mythicfusion.fusionplugins.libdisguise.LibDisguiseFusion;
import com.renravex.mythicfusion.fusionplugins.vanilla.VanillaFusion;
import com.renravex.mythicfusion.fusionplugins.votingplugin.VotinPluginFusion;
import com.renravex.mythicfusion.trinkets.TrinketManager;
import com.renravex.mythicfusion.trinkets.TrinketTimer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MythicFusion extends JavaPlugin {
	/**
	 * Set before the MythicMobs check, so the static reference exists even when enabling stops
	 * early.
	 */
	public static MythicFusion mythicFusion;
	private TrinketManager trinketManager;
	private FusionItemManager fusionItemManager;
	private VanillaFusion vanillaFusion;

	@Override
	public void onLoad() {
	}

	@Override
	public void onEnable() {
		mythicFusion = this;
		// Returning here skips every listener, manager and command registration below.
		if (Bukkit.getPluginManager().getPlugin("MythicMobs") == null) {
			this.getLogger().warning("MythicMobs could not be found, MythicFusion will not load.");
			this.onDisable();
			return;
		}

		this.getLogger().info("MythicFusion is enabled!");

		PluginManager pluginManager = this.getServer().getPluginManager();

		vanillaFusion = new VanillaFusion(this);
		pluginManager.registerEvents(vanillaFusion, this);
		// Each integration gets the plugin and the name of the plugin it links with. All of them
		// are registered here with no check on whether that plugin is installed.
		pluginManager.registerEvents(new AuraSkillsFusion(this, "AuraSkills"), this);
		pluginManager.registerEvents(new EssentialsxFusion(this, "Essentials"), this);
		pluginManager.registerEvents(new AlonsotagFusion(this, "AlonsoTags"), this);
		pluginManager.registerEvents(new GsitFusion(this, "GSit"), this);
		pluginManager.registerEvents(new LibDisguiseFusion(this, "LibsDisguises"), this);
		pluginManager.registerEvents(new VotinPluginFusion(this, "VotingPlugin"), this);

		// The item and trinket managers are created only under this check, and the timer starts
		// only when the trinket manager reports itself enabled.
		if (vanillaFusion.isActive()) {
			fusionItemManager = new FusionItemManager(mythicFusion, true);
			pluginManager.registerEvents(fusionItemManager, this);
			trinketManager = new TrinketManager(this);
			if (trinketManager.isEnable())
				new TrinketTimer(this).start();
		}

		// Uses the same isActive condition that created the managers, so the reload subcommand
		// runs only where a FusionItemManager was built.
		if (vanillaFusion.isActive()) {
			// The constructor binds itself as the command executor.
			new BaseCommand(this);
		}
	}

	@Override
	public void onDisable() {
		this.getLogger().info("MythicFusion is disabled!");
	}


	public TrinketManager getTrinketManager() {
		return trinketManager;
	}

	public FusionItemManager getFusionItemManager() {
		return fusionItemManager;
	}
}
