/*
 * Registers conditions and a mechanic that rely on no other plugin, and turns four Bukkit player
 * events into calls to KUtil.executeSkill. The condition names timePlayed, sameWorld and
 * hasExpired are matched in any letter case and skipped while the inherited active flag is false.
 * DiscordWeebHook is matched without that check. Each player event handler passes the player and a
 * fixed string equal to the handler's own name.
 */
package com.renravex.mythicfusion.modules.vanilla;

import com.renravex.mythicfusion.modules.vanilla.conditions.ExpirationDateCondition;
import com.renravex.mythicfusion.modules.vanilla.conditions.PlayTimeCondition;
import com.renravex.mythicfusion.modules.vanilla.conditions.SameWorldCondition;
import com.renravex.mythicfusion.modules.vanilla.mechanics.DiscordWeebHookMechanic;
import com.renravex.mythicfusion.util.HookVerifier;
import com.renravex.mythicfusion.util.KUtil;

import io.lumine.mythic.bukkit.events.MythicConditionLoadEvent;
import io.lumine.mythic.bukkit.events.MythicMechanicLoadEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.raid.RaidTriggerEvent;
import org.bukkit.plugin.Plugin;

public class VanillaFusion extends HookVerifier implements Listener {

    /**
     * Only the plugin goes to HookVerifier; no dependency plugin name is given.
     */
    public VanillaFusion(Plugin mythFusion) {
        super(mythFusion);
    }
    @EventHandler
    public void onMythicConditionLoad(MythicConditionLoadEvent event) {
        //Check if plugin enable on server
        if(!this.active) return;

        // Both this condition and hasExpired read their options from the line's config, so each
        // skill line gets its own instance with its own values.
        if (event.getConditionName().equalsIgnoreCase( "timePlayed")) { event.register(new PlayTimeCondition(event.getConfig())); }
        if (event.getConditionName().equalsIgnoreCase( "sameWorld")) { event.register(new SameWorldCondition()); }
        // The plugin is handed over so the condition can log a bad date or zone instead of
        // failing.
        if (event.getConditionName().equalsIgnoreCase( "hasExpired")) { event.register(new ExpirationDateCondition(event.getConfig(), this.mythicFusion)); }
    }

    @EventHandler
    public void onMythicMechanicLoad(MythicMechanicLoadEvent event) {
        // The mechanic receives the container's skill executor and an empty line string; its
        // webhook URL and JSON file name come from the line config.
        if (event.getMechanicName().equalsIgnoreCase( "DiscordWeebHook")) { event.register(new DiscordWeebHookMechanic(event.getContainer().getManager(), "",event.getConfig(), this.mythicFusion)); }
    }


    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent e) { KUtil.executeSkill(e.getPlayer(), "onPlayerRespawn"); }

    @EventHandler
    public void onRaidTrigger(RaidTriggerEvent e) {
        KUtil.executeSkill(e.getPlayer(), "onRaidTrigger");
    }

    @EventHandler
    public void onPlayerChangedWorld(PlayerChangedWorldEvent e) { KUtil.executeSkill(e.getPlayer(), "onPlayerChangedWorld"); }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) { KUtil.executeSkill(e.getPlayer(), "onPlayerJoin"); }
}
