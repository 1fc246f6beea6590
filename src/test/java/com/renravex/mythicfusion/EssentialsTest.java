/*
 * Tests the Essentials hooks: conditions for AFK, vanish, mute, jail and flight, mechanics that
 * set those states, SetLastLocation, and the onJail and onMute skills. passes reads only the log
 * lines written by its own cast and fails if any says "not cast". state returns the flags in the
 * order afk, vanished, jailed, muted. Console commands change state from outside the plugin, to
 * show the conditions follow it.
 */
package com.renravex.mythicfusion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.earth2me.essentials.IEssentials;
import com.earth2me.essentials.User;

import io.lumine.mythic.bukkit.MythicBukkit;

import java.util.Arrays;

import net.ess3.api.events.FlyStatusChangeEvent;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

class EssentialsTest extends FusionServer {
    /**
     * Cancels every FlyStatusChangeEvent. It is registered partway through a test to show that
     * EssFly leaves allowFlight unchanged when its change is vetoed.
     */
    public static class FlyVeto implements Listener {
        @EventHandler
        public void onFly(FlyStatusChangeEvent event) {
            event.setCancelled(true);
        }
    }

    private User user(Player player) {
        return ((IEssentials) server.getPluginManager().getPlugin("Essentials")).getUser(player);
    }

    private boolean passes(Entity caster, String skill) {
        // Earlier "not cast" lines fall outside the sublist and cannot affect this result.
        int before = server.log.size();
        MythicBukkit.inst().getAPIHelper().castSkill(caster, skill);
        return server.log.subList(before, server.log.size()).stream().noneMatch(line -> line.contains("not cast"));
    }

    private long count(String text) {
        return server.log.stream().filter(line -> line.contains(text)).count();
    }

    private boolean[] state(Player player) {
        User user = user(player);
        return new boolean[]{user.isAfk(), user.isVanished(), user.isJailed(), user.isMuted()};
    }

    @Test
    void conditionsFollowEachEssentialsStateAndFailForNonPlayers() throws Exception {
        start();
        Player steve = join("Steve");
        String[] conditions = {"isAfk", "isVanished", "isMuted", "isJailed", "isFlying"};
        StringBuilder yaml = new StringBuilder();
        for (String condition : conditions)
            yaml.append(condition).append(":\n  Conditions:\n  - ").append(condition).append("\n  Skills:\n  - noop\n");
        skills(yaml.toString());
        LivingEntity mob = new LivingEntity(steve.getWorld());
        // Allowed to fly, but not flying yet.
        steve.setAllowFlight(true);
        Runnable[] changes = {() -> console("afk Steve"), () -> console("vanish Steve"), () -> console("mute Steve"),
                () -> console("jail Steve j1"), () -> steve.setFlying(true)};
        // Runs one more round than there are changes. Round i expects exactly the first i
        // conditions to pass: after i=2, isAfk and isVanished pass while isMuted, isJailed and
        // isFlying fail. The last round checks all five after every change.
        for (int i = 0; i <= conditions.length; i++) {
            for (int c = 0; c < conditions.length; c++) {
                assertEquals(c < i, passes(steve, conditions[c]), conditions[c] + " after " + i + " changes");
                assertFalse(passes(mob, conditions[c]), conditions[c]);
            }
            // Change i is applied after its round, so round 0 checks the untouched player.
            if (i < changes.length) changes[i].run();
        }
    }

    @Test
    void mechanicsSetEachStateThroughItsCommandOnlyWhenItDiffers() throws Exception {
        start();
        // essentials.vanish lets EssVanish pass its default permission check; compare the next
        // test.
        Player steve = join("Steve", "essentials.vanish");
        skills("""
                Grant:
                  Skills:
                  - EssAfk{set=true}
                  - EssVanish{set=true}
                  - EssJail{set=true;jailId=j2;time=5m}
                  - EssMute{set=true;time=5m}
                  - EssFly{set=true}
                  - SetLastLocation{world=world_nether;x=1.5;y=64;z=-2;yaw=90;pitch=10}
                Nowhere:
                  Skills:
                  - SetLastLocation{world=nowhere}
                Revoke:
                  Skills:
                  - EssAfk{set=false}
                  - EssVanish{set=false}
                  - EssJail{set=false}
                  - EssMute{set=false}
                  - EssFly{set=false}
                """);
        // The second cast shows that granting a state the player already holds does not toggle it
        // back.
        for (int cast = 0; cast < 2; cast++) {
            MythicBukkit.inst().getAPIHelper().castSkill(steve, "Grant");
            assertEquals("[true, true, true, true]", Arrays.toString(state(steve)), "cast " + cast);
            assertTrue(steve.getAllowFlight());
        }
        MythicBukkit.inst().getAPIHelper().castSkill(steve, "Nowhere");
        // An unknown world only logs a warning and leaves the nether location from Grant in place.
        assertTrue(logged("WARNING [MythicFusion] Not valid Location parameters for SetLastLocation Mechanic"));
        Location last = user(steve).getLastLocation();
        assertEquals(server.getWorld("world_nether"), last.getWorld());
        assertEquals(1.5, last.getX());
        assertEquals(64, last.getY());
        assertEquals(-2, last.getZ());
        assertEquals(90, last.getYaw());
        assertEquals(10, last.getPitch());
        // Flying now, so Revoke's EssFly must stop flight as well as remove allowFlight.
        steve.setFlying(true);
        // The second cast, with every state already off, must keep them off.
        for (int cast = 0; cast < 2; cast++) {
            MythicBukkit.inst().getAPIHelper().castSkill(steve, "Revoke");
            assertEquals("[false, false, false, false]", Arrays.toString(state(steve)), "cast " + cast);
            assertFalse(steve.getAllowFlight());
            assertFalse(steve.isFlying());
        }
    }

    @Test
    void vanishWithoutPermissionAndVetoedFlyChangeNothing() throws Exception {
        start();
        Player alex = join("Alex");
        skills("""
                Vanish:
                  Skills:
                  - EssVanish{set=true}
                Forced:
                  Skills:
                  - EssVanish{set=true;checkPerms=false}
                Fly:
                  Skills:
                  - EssFly{set=true}
                """);
        // Without essentials.vanish the default check refuses; checkPerms=false skips it.
        MythicBukkit.inst().getAPIHelper().castSkill(alex, "Vanish");
        assertFalse(user(alex).isVanished());
        MythicBukkit.inst().getAPIHelper().castSkill(alex, "Forced");
        assertTrue(user(alex).isVanished());
        // Registered after start, so it hears the fly change that the EssFly mechanic raises.
        server.getPluginManager().registerEvents(new FlyVeto(), plugin);
        MythicBukkit.inst().getAPIHelper().castSkill(alex, "Fly");
        assertFalse(alex.getAllowFlight());
    }

    @Test
    void jailAndMuteCastTheirSkillForThatPlayerAndReleaseCastsNothing() throws Exception {
        start();
        Player steve = join("Steve");
        Player alex = join("Alex");
        skills("""
                onJail:
                  Skills:
                  - EssFly{set=true}
                onMute:
                  Skills:
                  - EssAfk{set=true}
                """);
        // Console jail and mute cast onJail and onMute for Steve only; Alex's flight and AFK stay
        // off.
        console("jail Steve j1");
        console("mute Steve");
        assertTrue(steve.getAllowFlight());
        assertTrue(user(steve).isAfk());
        assertFalse(alex.getAllowFlight());
        assertFalse(user(alex).isAfk());
        // Counts taken before the release. Jail and mute without a jail name or time release
        // Steve, and the releases must not cast again.
        long jails = count("Skill onJail:"), mutes = count("Skill onMute:");
        console("jail Steve");
        console("mute Steve");
        assertFalse(user(steve).isJailed() || user(steve).isMuted());
        assertEquals(jails, count("Skill onJail:"));
        assertEquals(mutes, count("Skill onMute:"));
    }
}
