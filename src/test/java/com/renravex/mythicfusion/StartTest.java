/*
 * Checks start-up in two cases. Started with no arguments, the plug-in writes config.yml,
 * fusionItems.yml and discord/example.json to its data folder, copies the FusionPack skills file
 * into MythicMobs' packs folder, logs each of six hooks as found and gives the mythicfusion
 * command a BaseCommand executor. Started with only "Essentials" passed to start, it logs that
 * MythicMobs is missing and sets up no items file, command executor or fusion item manager.
 */
package com.renravex.mythicfusion;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renravex.mythicfusion.commands.BaseCommand;

import io.lumine.mythic.bukkit.MythicBukkit;

import java.io.File;

import org.junit.jupiter.api.Test;

class StartTest extends FusionServer {
    @Test
    void withMythicMobsWritesDefaultsCopiesThePackAndRegistersHooksAndCommand() throws Exception {
        start();
        File data = plugin.getDataFolder();
        for (String file : new String[]{"config.yml", "fusionItems.yml", "discord/example.json"})
            assertTrue(new File(data, file).isFile(), file);
        assertTrue(new File(MythicBukkit.inst().getDataFolder(), "packs/FusionPack/skills/TrinketsSkills.yml").isFile());
        // The copied file sits under a folder named skills, the kind MythicBukkit's load reads, so
        // LuckyCharm appearing shows the copy was in place when MythicMobs loaded.
        assertTrue(MythicBukkit.inst().getSkillManager().getSkillNames().contains("LuckyCharm"));
        for (String hook : new String[]{"AuraSkills", "Essentials", "AlonsoTags", "GSit", "LibsDisguises", "VotingPlugin"})
            assertTrue(logged(hook + " found"), hook);
        assertTrue(plugin.getCommand("mythicfusion").getExecutor() instanceof BaseCommand);
    }

    @Test
    void withoutMythicMobsWarnsAndSetsNothingUp() throws Exception {
        start("Essentials");
        assertTrue(logged("MythicMobs could not be found"));
        assertFalse(new File(plugin.getDataFolder(), "fusionItems.yml").exists());
        // getCommand still finds the command here; only its executor is left unset.
        assertNull(plugin.getCommand("mythicfusion").getExecutor());
        assertNull(plugin.getFusionItemManager());
    }
}
