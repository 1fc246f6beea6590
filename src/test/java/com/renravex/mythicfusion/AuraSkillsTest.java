/*
 * Tests the AuraSkills hooks by writing MythicMobs skill files, casting them, and reading the
 * results from the server log and the AuraSkills user. Conditions go through passes, which builds
 * a skill with one condition whose only mechanic is noop. The noop line in the log shows that the
 * condition held. Mechanics are judged by their logged SUCCESS, ERROR, INVALID_CONFIG or
 * INVALID_TARGET result and by the stats, mana, xp and health they leave. Each test calls start
 * before join or skills, because both need the server that start brings up.
 */
package com.renravex.mythicfusion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.aurelium.auraskills.api.AuraSkillsApi;
import dev.aurelium.auraskills.api.AuraSkillsUser;
import dev.aurelium.auraskills.api.event.mana.ManaAbilityActivateEvent;
import dev.aurelium.auraskills.api.event.mana.ManaAbilityRefreshEvent;
import dev.aurelium.auraskills.api.event.skill.SkillLevelUpEvent;
import dev.aurelium.auraskills.api.skill.Skills;
import dev.aurelium.auraskills.api.stat.Stats;

import io.lumine.mythic.bukkit.MythicBukkit;

import java.io.IOException;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class AuraSkillsTest extends FusionServer {
    private static AuraSkillsUser user(Player player) {
        // Looks the user up by UUID on every call instead of keeping it, so each setter and later
        // read goes through the API.
        return (AuraSkillsUser) AuraSkillsApi.get().getUser(player.getUniqueId());
    }

    /** Casts a skill of one condition and a mechanic nobody registered; true when the mechanic ran. */
    private boolean passes(Entity caster, String condition) throws IOException {
        // Each call overwrites skills/test.yml with the single skill c and reloads MythicMobs, so
        // no earlier condition lingers. For example, AuraMana{value=20} becomes c with that one
        // condition and noop as its mechanic.
        skills("c:\n  Conditions:\n  - " + condition + "\n  Skills:\n  - noop\n");
        return cast(caster, "c").equals("Skill c: noop");
    }

    /** Casts a skill and gives the last line MythicMobs logged for it. */
    private String cast(Entity caster, String skill) {
        MythicBukkit.inst().getAPIHelper().castSkill(caster, skill);
        // Only the last log line is read, so the result must be the latest entry. substring drops
        // any prefix before "Skill ", and a line without it would make indexOf give -1 and
        // substring throw.
        String line = server.log.get(server.log.size() - 1);
        return line.substring(line.indexOf("Skill "));
    }

    @Test
    void conditionsPassOnThePlayersAuraSkillsLevelsAndFailForOthers() throws Exception {
        start();
        Player ann = join("Ann");
        user(ann).setBaseStatLevel(Stats.STRENGTH, 5);
        user(ann).setSkillLevel(Skills.FARMING, 3);
        // A non-player caster, for which every condition is expected to fail.
        LivingEntity mob = new LivingEntity(server.getWorld("world"));
        // Each threshold is at or below Ann's values: STRENGTH 5 and FARMING 3 as set above, and
        // mana, max mana, luck and skill average as a fresh user starts. The test expects the
        // fresh values to satisfy 20, 1 and 1.
        for (String condition : new String[]{"AuraStat{stat=STRENGTH;value=5}", "AuraSkill{skill=FARMING;value=3}",
                "AuraMana{value=20}", "AuraMaxMana", "AuraLuck{minLuck=1}", "AuraSkillAverage{value=1}"}) {
            assertTrue(passes(ann, condition), condition);
            assertFalse(passes(mob, condition), condition);
        }
    }

    @Test
    void conditionsCompareTheNamedValueWithItsThreshold() throws Exception {
        start();
        Player ann = join("Ann");
        user(ann).setBaseStatLevel(Stats.STRENGTH, 5);
        user(ann).setBaseStatLevel(Stats.LUCK, 50);
        user(ann).setSkillLevel(Skills.FARMING, 3);
        // Mana 15 is below the max, which the first test showed is at least 20. So AuraMaxMana
        // fails, AuraMana 15 passes and AuraMana 16 fails: the check is at-least.
        user(ann).setMana(15);
        // A threshold of 5.5 against level 5 fails, so thresholds keep their decimals.
        assertFalse(passes(ann, "AuraStat{stat=STRENGTH;value=5.5}"));
        assertFalse(passes(ann, "AuraSkill{skill=FARMING;value=4}"));
        assertTrue(passes(ann, "AuraMana{value=15;log=true}"));
        // With log=true, the condition logs the user's mana as a double next to the threshold as
        // written.
        assertTrue(logged("ManaCondition - user: 15.0 and m:15"));
        assertFalse(passes(ann, "AuraMana{value=16}"));
        assertFalse(passes(ann, "AuraMaxMana"));
        // AuraLuck accepts factor as well as minLuck, and with LUCK at 50 this one passes.
        assertTrue(passes(ann, "AuraLuck{factor=50}"));
        // With only FARMING raised to 3, the test expects the average to stay under 1.2. Once
        // every skill is 2, the average is exactly 2 and value=2 passes, so the comparison is
        // inclusive.
        assertFalse(passes(ann, "AuraSkillAverage{value=1.2}"));
        for (Skills skill : Skills.values()) user(ann).setSkillLevel(skill, 2);
        assertTrue(passes(ann, "AuraSkillAverage{value=2}"));
    }

    @Test
    void mechanicsChangeTheUsersStatsManaHealthAndXp() throws Exception {
        start();
        Player ann = join("Ann"), bob = join("Bob");
        user(ann).setBaseStatLevel(Stats.STRENGTH, 4);
        // Traced: STRENGTH base 4 plus buff 6 gives 10. Mana 20 minus 5 plus 2 gives 17.
        // AuraDamage deals 0.5 × 10 = 5 to Bob, taking him from 20 to 15, while Ann keeps 20.
        skills("m:\n  Skills:\n  - AddStat{name=buff;stat=STRENGTH;value=6}\n  - ConsumeMana{m=5}\n  - GiveMana{m=2}\n"
                + "  - AuraSkillXP{skill=MINING;xp=30}\n  - AuraDamage{stat=STRENGTH;percentage=0.5} @PlayerByName{name=Bob}\n");
        MythicBukkit.inst().getAPIHelper().castSkill(ann, "m");
        // Counts across the whole log, so this relies on a fresh server with no earlier SUCCESS
        // lines.
        assertEquals(5, server.log.stream().filter(line -> line.endsWith("-> SUCCESS")).count());
        assertEquals(10, user(ann).getStatLevel(Stats.STRENGTH));
        assertEquals(17, user(ann).getMana());
        assertEquals(30, user(ann).getSkillXp(Skills.MINING));
        assertEquals(15, bob.getHealth());
        assertEquals(20, ann.getHealth());
    }

    @Test
    void mechanicsKeepTheirBoundsAndRefuseBadInput() throws Exception {
        start();
        Player ann = join("Ann"), bob = join("Bob");
        user(ann).setBaseStatLevel(Stats.STRENGTH, 4);
        // limit=3 caps the damage, so Bob drops from 20 to 17. In weak, min=2 sets a floor, so Bob
        // loses 2 more, going from 17 to 15.
        String hit = "  - AuraDamage{percentage=2;limit=3;min=1} @PlayerByName{name=Bob}\n";
        skills("add:\n  Skills:\n  - AddStat{name=buff;value=6}\n  - AddStat{value=6}\nremove:\n  Skills:\n  - RemoveStat{name=buff}\n"
                + "mana:\n  Skills:\n  - GiveMana{m=5}\n  - ConsumeMana{m=21}\n  - ConsumeMana{m=20}\n"
                + "hit:\n  Skills:\n" + hit + "weak:\n  Skills:\n  - AuraDamage{stat=LUCK;min=2} @PlayerByName{name=Bob}\n");
        // The unnamed AddStat is refused as INVALID_CONFIG and is the last line of add. The named
        // buff before it still applied, and with no stat given it went to STRENGTH: 4 + 6 = 10.
        assertEquals("Skill add: AddStat{value=6} -> INVALID_CONFIG", cast(ann, "add"));
        assertEquals(10, user(ann).getStatLevel(Stats.STRENGTH));
        cast(ann, "remove");
        // RemoveStat with the buff's name brings STRENGTH back to base 4.
        assertEquals(4, user(ann).getStatLevel(Stats.STRENGTH));
        user(ann).setMana(18);
        // Traced: 18 + 5 is held to the max of 20. ConsumeMana 21 then errors and leaves 20, and
        // ConsumeMana 20 succeeds, bringing mana down to 0.
        assertEquals("Skill mana: ConsumeMana{m=20} -> SUCCESS", cast(ann, "mana"));
        assertTrue(logged("Skill mana: ConsumeMana{m=21} -> ERROR"));
        assertEquals(0, user(ann).getMana());
        cast(ann, "hit");
        assertEquals(17, bob.getHealth());
        cast(ann, "weak");
        assertEquals(15, bob.getHealth());
        // A non-player caster is INVALID_TARGET and Bob keeps 15. The substring strips the leading
        // "  - " and the trailing newline to get the logged mechanic text.
        assertEquals("Skill hit: " + hit.substring(4, hit.length() - 1) + " -> INVALID_TARGET",
                cast(new LivingEntity(server.getWorld("world")), "hit"));
        assertEquals(15, bob.getHealth());
    }

    @Test
    void auraSkillsEventsCastTheirSkillsForThePlayer() throws Exception {
        start();
        Player ann = join("Ann");
        String yaml = "";
        // Each entry becomes a skill named after its event; for example, onSkillLevelUp:FARMING
        // becomes onSkillLevelUp with the mechanic AuraSkillXP{xp=1;skill=FARMING}.
        for (String skill : new String[]{"onSkillLevelUp:FARMING", "onManaAbilityActivate:MINING", "onManaAbilityRefresh:FORAGING"})
            yaml += skill.replace(":", ":\n  Skills:\n  - AuraSkillXP{xp=1;skill=") + "}\n";
        skills(yaml);
        AuraSkillsUser user = user(ann);
        server.getPluginManager().callEvent(new SkillLevelUpEvent(ann, user, Skills.FARMING, 2));
        // The ability is passed as null, and the test still expects the skill to be cast for Ann.
        server.getPluginManager().callEvent(new ManaAbilityActivateEvent(ann, user, null, 10, 5));
        server.getPluginManager().callEvent(new ManaAbilityRefreshEvent(ann, user, null));
        // One xp in each skill shows that each event cast its own skill exactly once.
        for (Skills skill : new Skills[]{Skills.FARMING, Skills.MINING, Skills.FORAGING})
            assertEquals(1, user.getSkillXp(skill), skill.name());
    }
}
