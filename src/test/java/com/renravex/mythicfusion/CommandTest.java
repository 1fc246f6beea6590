/*
 * Tests the /mythicfusion command: the usage reply, the reload, skill and sudoSkill subcommands
 * with their aliases r, s and ss, the permission refusals, and tab completion. reply dispatches a
 * line and returns the sender's latest message, taken from the player's own list or from the
 * console's. A cast is detected by the AlonsoTags tag that TAG puts on its caster. Right clicks
 * are fired as PlayerInteractEvents carrying the main-hand item.
 */
package com.renravex.mythicfusion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alonsoaliaga.alonsotags.api.AlonsoTagsAPI;

import io.lumine.mythic.bukkit.MythicBukkit;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.junit.jupiter.api.Test;

class CommandTest extends FusionServer {
    /** A skill that tags its caster, so a test can tell who cast it. */
    private static final String TAG = "Tag:\n  Skills:\n  - setATag{tag=cast} @self\n";

    private String reply(CommandSender sender, String line) {
        server.dispatchCommand(sender, line);
        // Any sender that is not a player reads from the console's list. An empty list would make
        // get(-1) throw.
        List<String> said = sender instanceof Player player ? player.messages : server.getConsoleSender().messages;
        return said.get(said.size() - 1);
    }

    private void rightClick(Player player) {
        // Air right click with the main hand and no block, holding whatever item the player has.
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR,
                player.getInventory().getItemInMainHand(), null, EquipmentSlot.HAND));
    }

    @Test
    void aloneGivesTheUsageLineThenPluginYmlsUsage() throws Exception {
        start();
        Player alex = join("Alex");
        // The bare command returns false, so the plugin's usage line is followed by the plugin.yml
        // usage, both in order.
        assertFalse(server.dispatchCommand(alex, "mythicfusion"));
        assertEquals(List.of("Usage: /mythicfusion <subcommand>",
                "/mythicfusion <reload|skill <skill>|sudoSkill <player> <skill>>"), alex.messages);
    }

    @Test
    void reloadReadsANewFusionItemAndRefusesAPlayerWithoutPermission() throws Exception {
        start();
        // The file is written after start, so the item only takes effect once reload reads it
        // again.
        Files.writeString(new File(plugin.getDataFolder(), "fusionItems.yml").toPath(),
                "FusionItems:\n  LuckyCharm:\n    onRightClick: LuckyCharm\n");
        Player alex = join("Alex");
        alex.getInventory().setItemInMainHand(MythicBukkit.inst().getItemManager().getItemStack("LuckyCharm"));
        // The refused reload leaves the new item unread, which is why the right click below casts
        // nothing.
        assertEquals("You don't have permission for that.", reply(alex, "mythicfusion reload"));
        rightClick(alex);
        assertFalse(logged("Skill LuckyCharm"));
        alex.grant("mythicfusion.reload");
        // r is the short form of reload.
        assertEquals("MythicFusion reloaded!", reply(alex, "mythicfusion r"));
        rightClick(alex);
        assertTrue(logged("Skill LuckyCharm"));
    }

    @Test
    void skillCastsAPermittedSkillAsThePlayer() throws Exception {
        start();
        skills(TAG);
        // Needs both the subcommand node and the per-skill node mythicfusion.skill.Tag.
        Player alex = join("Alex", "mythicfusion.skill", "mythicfusion.skill.Tag");
        assertTrue(server.dispatchCommand(alex, "mythicfusion skill Tag"));
        assertTrue(AlonsoTagsAPI.hasTag(alex, "cast"));
    }

    @Test
    void skillRefusesEachMissingPieceAndTheWildcardGrantsEverySkill() throws Exception {
        start();
        skills(TAG);
        // The refusals come in a fixed order: player sender, subcommand permission, skill named
        // and known, then per-skill permission. Each reply shows the first check that fails.
        assertEquals("Command sender must be a player.", reply(server.getConsoleSender(), "mythicfusion skill Tag"));
        Player alex = join("Alex");
        assertEquals("You don't have permission for that.", reply(alex, "mythicfusion skill Tag"));
        alex.grant("mythicfusion.skill");
        assertEquals("You need to specify a valid skill name.", reply(alex, "mythicfusion skill"));
        // An unknown skill name gets the same reply as no name at all.
        assertEquals("You need to specify a valid skill name.", reply(alex, "mythicfusion skill Nope"));
        assertEquals("You don't have permission for that skill.", reply(alex, "mythicfusion skill Tag"));
        assertFalse(AlonsoTagsAPI.hasTag(alex, "cast"));
        // The wildcard node covers every per-skill node.
        alex.grant("mythicfusion.skill.*");
        assertTrue(server.dispatchCommand(alex, "mythicfusion s Tag"));
        assertTrue(AlonsoTagsAPI.hasTag(alex, "cast"));
    }

    @Test
    void sudoSkillCastsAsTheNamedPlayerAndLogsWhoAsked() throws Exception {
        start();
        skills(TAG);
        Player bob = join("Bob");
        // The console needs no permission, and the log line names both the skill and the target.
        assertTrue(console("mythicfusion sudoSkill Bob Tag"));
        assertTrue(AlonsoTagsAPI.hasTag(bob, "cast"));
        assertTrue(logged("SudoSkill Tag for player Bob"));
        Player admin = join("Admin", "mythicfusion.sudoskill");
        // Lower-case bob still finds Bob, so the lookup ignores case, but Bo below is not found,
        // so prefixes don't match.
        assertTrue(server.dispatchCommand(admin, "mythicfusion ss bob Tag"));
        assertTrue(logged("Admin used sudoSkill Tag for player Bob"));
    }

    @Test
    void sudoSkillReportsEachMissingOrUnknownPlayerAndSkill() throws Exception {
        start();
        skills(TAG);
        Player bob = join("Bob");
        ConsoleCommandSender console = server.getConsoleSender();
        assertEquals("You need to specify a player.", reply(console, "mythicfusion ss"));
        assertEquals("Player Nobody not found", reply(console, "mythicfusion ss Nobody Tag"));
        assertEquals("Player Bo not found", reply(console, "mythicfusion ss Bo Tag"));
        assertEquals("You need to specify a skill name.", reply(console, "mythicfusion ss Bob"));
        // An unknown skill makes dispatch return false, and the test searches all console messages
        // for its reply.
        assertFalse(console("mythicfusion ss Bob Nope"));
        assertTrue(console.messages.contains("Skill Nope not found"));
        Player eve = join("Eve");
        assertFalse(server.dispatchCommand(eve, "mythicfusion ss Bob Tag"));
        assertEquals("You don't have permission for that.", eve.messages.get(0));
        assertFalse(AlonsoTagsAPI.hasTag(bob, "cast"));
    }

    @Test
    void tabCompletesSubcommandsByPermissionThenSkillsAndPlayers() throws Exception {
        start();
        skills(TAG);
        ConsoleCommandSender console = server.getConsoleSender();
        Player alex = join("Alex", "mythicfusion.skill", "mythicfusion.skill.LuckyCharm");
        join("Bob");
        // Alex holds only mythicfusion.skill, so he is offered skill and s, while the console gets
        // all six in order.
        assertEquals(List.of("skill", "s"), server.tabComplete(alex, "mythicfusion "));
        assertEquals(List.of("reload", "r", "skill", "s", "sudoSkill", "ss"), server.tabComplete(console, "mythicfusion s"));
        // Skill names are filtered by per-skill nodes: only LuckyCharm, not Tag.
        assertEquals(List.of("LuckyCharm"), server.tabComplete(alex, "mythicfusion s "));
        // Matching ignores case and looks anywhere in the name: "wand" finds FusionWandRight and
        // FusionWandLeft.
        assertEquals(List.of("FusionWandRight", "FusionWandLeft"), server.tabComplete(console, "mythicfusion skill wand"));
        // "b" completes only to Bob, not to Alex.
        assertEquals(List.of("Bob"), server.tabComplete(console, "mythicfusion sudoSkill b"));
        assertEquals(List.of("LuckyCharm"), server.tabComplete(console, "mythicfusion ss Bob lucky"));
        // reload takes no arguments, so nothing is offered.
        assertEquals(List.of(), server.tabComplete(console, "mythicfusion r "));
    }
}
