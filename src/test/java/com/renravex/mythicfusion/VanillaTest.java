/*
 * Tests the plug-in's skill hooks against MythicMobs. Each test starts the server, builds skills
 * as YAML text through skill and skills, joins players and casts through the MythicMobs API
 * helper, then judges the outcome only from log lines. The event test fires Bukkit events and
 * expects the skills named after them to run. The condition tests compare playtime ticks, worlds
 * and expiry dates. The webhook test runs a local JDK HTTP server and holds back its first answer
 * with a latch, which shows that the post happens off the casting thread.
 */
package com.renravex.mythicfusion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import io.lumine.mythic.bukkit.MythicBukkit;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.bukkit.Statistic;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.raid.RaidTriggerEvent;
import org.junit.jupiter.api.Test;

class VanillaTest extends FusionServer {
    /** Casts the skill as the caster; true when its mechanic ran. */
    private boolean ran(Entity caster, String skill) {
        // Clearing first means only lines from this cast count; a "Skill x: " line left over from
        // an earlier cast of the same skill would otherwise make a failed cast look as if it ran.
        server.log.clear();
        MythicBukkit.inst().getAPIHelper().castSkill(caster, skill);
        return logged("Skill " + skill + ": ");
    }

    /** Waits up to five seconds for a line that an asynchronous task logs. */
    private boolean loggedSoon(String text) throws InterruptedException {
        // 100 checks 50 ms apart make the five seconds; the loop stops at the first check that
        // finds the text.
        for (int wait = 0; wait < 100 && !logged(text); wait++) Thread.sleep(50);
        // Checks once more after the last sleep, so a line logged during that sleep still counts.
        return logged(text);
    }

    /** One skill in the YAML of a skill file: its name, a condition under the key (if any), one mechanic line. */
    private static String skill(String name, String key, String condition, String mechanic) {
        // For example skill("a", "Conditions", "c", "m") gives a:, then an indented Conditions:
        // with the item - c, then Skills: with - m; a null key drops the condition block, as the
        // webhook skills need.
        return name + ":\n" + (key == null ? "" : "  " + key + ":\n  - " + condition + "\n") + "  Skills:\n  - " + mechanic + "\n";
    }

    @Test
    void playerEventsCastTheirSkillsAsThePlayer() throws Exception {
        start();
        String[] names = {"onPlayerJoin", "onPlayerRespawn", "onPlayerChangedWorld", "onRaidTrigger"};
        String yaml = "";
        // timePlayed{hours=0} passes for a player caster only.
        for (String name : names) yaml += skill(name, "Conditions", "timePlayed{hours=0}", "message");
        skills(yaml);
        Player steve = join("Steve");
        server.getPluginManager().callEvent(new PlayerRespawnEvent(steve));
        // The player is moved to the nether before the event, whose second argument is the world
        // that was left.
        steve.setWorld(server.getWorld("world_nether"));
        server.getPluginManager().callEvent(new PlayerChangedWorldEvent(steve, server.getWorld("world")));
        server.getPluginManager().callEvent(new RaidTriggerEvent(steve));
        for (String name : names) assertTrue(logged("Skill " + name + ": message"), name);
    }

    @Test
    void timePlayedPassesFromTheHoursInTicksAndOnlyForPlayers() throws Exception {
        start();
        skills(skill("played", "Conditions", "timePlayed{hours=1.5}", "message"));
        Player steve = join("Steve");
        // PLAY_ONE_MINUTE counts ticks: 1.5 hours × 3600 s × 20 ticks = 108000, exactly the
        // threshold, which passes.
        steve.setStatistic(Statistic.PLAY_ONE_MINUTE, 108_000);
        assertTrue(ran(steve, "played"));
        // One tick short of 108000 fails the condition, and the failed cast is logged.
        steve.setStatistic(Statistic.PLAY_ONE_MINUTE, 107_999);
        assertFalse(ran(steve, "played"));
        assertTrue(logged("Skill played not cast"));
        // A living entity that is not a player fails the condition whatever the hours.
        assertFalse(ran(new LivingEntity(steve.getWorld()), "played"));
    }

    @Test
    void sameWorldPassesOnlyTargetsInTheCastersWorld() throws Exception {
        start();
        skills(skill("near", "TargetConditions", "sameWorld", "cleanATag @PlayerByName{name=Alex}"));
        Player steve = join("Steve");
        Player alex = join("Alex");
        // Both players are in the same world here, so the target condition holds for Alex.
        ran(steve, "near");
        assertFalse(logged("target condition failed"));
        // With Alex in the nether, the caster's world differs from the target's, and the failed
        // condition is logged.
        alex.setWorld(server.getWorld("world_nether"));
        ran(steve, "near");
        assertTrue(logged("target condition failed"));
    }

    @Test
    void hasExpiredReadsTheDateInItsZoneAndFailsOnABadDate() throws Exception {
        start();
        // An hour ago on the clocks of UTC+14: long past there, still 13 hours ahead in UTC.
        String date = ZonedDateTime.now(ZoneId.of("Pacific/Kiritimati")).minusHours(1)
                .format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"));
        String yaml = "";
        // Each row holds a skill name, the date text and a zone; the same date text is read in two
        // zones, and "soon" cannot be parsed with the pattern.
        String[][] lines = {{"kiritimati", date, "Pacific/Kiritimati"}, {"utc", date, "UTC"}, {"bad", "soon", "UTC"}};
        for (String[] line : lines)
            yaml += skill(line[0], "Conditions", "hasExpired{date=" + line[1] + ";format=dd/MM/yyyy HH:mm;zoneId=" + line[2] + "}", "message");
        skills(yaml);
        Player steve = join("Steve");
        // Read in Kiritimati's zone, the date lies an hour in the past, so it has expired.
        assertTrue(ran(steve, "kiritimati"));
        // Read as UTC, the same clock time lies 13 hours ahead (14 − 1), so it has not expired
        // yet.
        assertFalse(ran(steve, "utc"));
        // An unparseable date makes the condition fail rather than count as expired.
        assertFalse(ran(steve, "bad"));
        assertTrue(logged("[MythicFusion] java.text.ParseException: Unparseable date: \"soon\""));
    }

    @Test
    void discordWeebHookPostsTheJsonFileAndLogsTheAnswer() throws Exception {
        // Starts at 204; the test later switches it to 200 to show that a 200 answer is reported
        // as an error.
        AtomicInteger code = new AtomicInteger(204);
        AtomicReference<String> body = new AtomicReference<>();
        // The first answer waits until the test lets it go, as a slow webhook host does.
        CountDownLatch slow = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back below to build the hook URL;
        // a backlog of 0 takes the system default.
        HttpServer discord = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        discord.createContext("/hook", exchange -> {
            body.set(new String(exchange.getRequestBody().readAllBytes()));
            try {
                // Once the latch has been counted down, this returns at once for every later
                // request; the five-second limit keeps a failing test from leaving the handler
                // blocked.
                slow.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(code.get(), -1);
            exchange.close();
        });
        discord.start();
        try {
            start();
            String url = "http://127.0.0.1:" + discord.getAddress().getPort() + "/hook";
            skills(skill("post", null, null, "DiscordWeebHook{url=" + url + ";json=example}")
                    + skill("missing", null, null, "DiscordWeebHook{url=" + url + ";json=absent}"));
            Player steve = join("Steve");
            assertTrue(ran(steve, "post"));
            // The cast has already returned while the handler is still blocked, so the post must
            // run off the casting thread, and no success line can exist yet.
            assertFalse(logged("Message successfully sent to the Discord webhook."));
            slow.countDown();
            // Releasing the latch lets the 204 answer through, and the asynchronous task then logs
            // success within the five seconds.
            assertTrue(loggedSoon("Message successfully sent to the Discord webhook."));
            // The posted body must be the text of discord/example.json, so json=example names a
            // file in the discord folder without its .json ending.
            assertEquals(Files.readString(new File(plugin.getDataFolder(), "discord/example.json").toPath()), body.get());
            code.set(200);
            ran(steve, "post");
            assertTrue(loggedSoon("Error sending message. Response code: 200"));
            // Cleared so that a null afterwards proves the cast with the missing file sent no
            // request at all.
            body.set(null);
            ran(steve, "missing");
            // json=absent names no file in the discord folder; reading it fails before any request
            // is made, and the logged error names NoSuchFileException.
            assertTrue(loggedSoon("Error sending message: java.nio.file.NoSuchFileException"));
            assertNull(body.get());
        } finally {
            // Stopping with no delay inside finally frees the port even when an assertion fails.
            discord.stop(0);
        }
    }
}
