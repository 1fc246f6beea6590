/*
 * Construction writes the example Discord payload into this plugin's folder and copies pack files
 * into MythicMobs' folder. While the inherited active flag is set, the handlers register three
 * conditions and a webhook mechanic by name, ignoring case. They also run a fixed-name skill for
 * the player on respawn, raid trigger, world change and join.
 */
package com.renravex.mythicfusion.fusionplugins.vanilla;

import com.renravex.mythicfusion.fusionplugins.HookVerifier;
import com.renravex.mythicfusion.fusionplugins.vanilla.conditions.ExpirationDateCondition;
import com.renravex.mythicfusion.fusionplugins.vanilla.conditions.PlayTimeCondition;
import com.renravex.mythicfusion.fusionplugins.vanilla.conditions.SameWorldCondition;
import com.renravex.mythicfusion.fusionplugins.vanilla.mechanics.DiscordWeebHookMechanic;
import com.renravex.mythicfusion.util.KUtil;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.bukkit.events.MythicConditionLoadEvent;
import io.lumine.mythic.bukkit.events.MythicMechanicLoadEvent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.raid.RaidTriggerEvent;
import org.bukkit.plugin.Plugin;

public class VanillaFusion extends HookVerifier {

    public VanillaFusion(Plugin mythicFusion) {
        super(mythicFusion);

        File file = new File(mythicFusion.getDataFolder(), "discord/example.json");
        // The example payload is written only when missing, so an edited copy is kept;
        // saveResource with replace set to true would otherwise overwrite it.
        if (!file.exists()) {
            mythicFusion.saveResource("discord/example.json", true);
        }

        // These are rewritten on every construction, so edits made to them in MythicMobs' folder
        // are replaced.
        copyPackFile("packs/FusionPack/packinfo.yml");
        copyPackFile("packs/FusionPack/items/TrinketsItems.yml");
        copyPackFile("packs/FusionPack/skills/TrinketsSkills.yml");

        copyPackFile("packs/FusionPack/items/FusionItems.yml");
        copyPackFile("packs/FusionPack/skills/FusionItemsSkills.yml");
    }


    /**
     * Extracts one bundled resource into this plugin's data folder, overwriting it, then copies it
     * to the same relative path under MythicMobs' data folder, replacing what is there.
     */
    private void copyPackFile(String filePath) {
        try {
            // Source folder
            File sourceFolder = new File(mythicFusion.getDataFolder(), filePath);
            mythicFusion.saveResource(filePath, true);

            // Destination folder
            File targetFolder = new File(MythicBukkit.inst().getDataFolder(), filePath);
            if (!targetFolder.exists()) {
                targetFolder.mkdirs();
            }

            // Copy files
            Files.walk(sourceFolder.toPath()).forEach(sourcePath -> {
                try {
                    // For a single file, the walk yields only that path, and relativizing it
                    // against itself gives an empty path, so the target resolves to targetFolder
                    // itself.
                    Path targetPath = targetFolder.toPath().resolve(sourceFolder.toPath().relativize(sourcePath));
                    Files.copy(sourcePath, targetPath, StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    // A failed copy is logged and the walk continues with the next path.
                    mythicFusion.getLogger().info("Error copying file: " + e.toString());
                }
            });
        } catch (IOException e) {
            // IOExceptions are logged at info level, not rethrown, so construction carries on with
            // the next file.
            mythicFusion.getLogger().info("Error walking file tree: " + e.toString());
        }
    }

    @EventHandler
    public void onMythicConditionLoad(MythicConditionLoadEvent event) {
        if(!active) return;
        if(event.getConditionName().equalsIgnoreCase("timePlayed")) {
            event.register(new PlayTimeCondition(event.getConfig()));
        }

        if(event.getConditionName().equalsIgnoreCase("sameWorld")) {
            event.register(new SameWorldCondition());
        }

        if(event.getConditionName().equalsIgnoreCase("hasExpired")) {
            event.register(new ExpirationDateCondition(event.getConfig(), mythicFusion));
        }
    }

    @EventHandler
    public void onMythicMechanicLoad(MythicMechanicLoadEvent event) {
        if(!active) return;
        if (event.getMechanicName().equalsIgnoreCase("DiscordWeebHook")) {
            // Passes an empty line string, the parsed config, and the plugin used for scheduling
            // and for finding the JSON file.
            event.register(new DiscordWeebHookMechanic(event.getContainer().getManager(), "", event.getConfig(), mythicFusion));
        }
    }

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent e) {
        if(!active) return;

        // Runs the skill named onPlayerRespawn for the respawning player; the three handlers below
        // follow the same pattern with their own skill names.
        KUtil.executeSkill(e.getPlayer(), "onPlayerRespawn");
    }

    @EventHandler
    public void onRaidTrigger(RaidTriggerEvent e) {
        if(!active) return;
        KUtil.executeSkill(e.getPlayer(), "onRaidTrigger");
    }

    @EventHandler
    public void onPlayerChangedWorld(PlayerChangedWorldEvent e) {
        if(!active) return;
        KUtil.executeSkill(e.getPlayer(), "onPlayerChangedWorld");
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        if(!active) return;
        KUtil.executeSkill(e.getPlayer(), "onPlayerJoin");
    }
}
