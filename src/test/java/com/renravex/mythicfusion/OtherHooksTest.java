/*
 * Tests the hooks for AlonsoTags, GSit, LibsDisguises and VotingPlugin through MythicMobs skills.
 * GATED fills in a skill name and one condition in front of a mechanic named pass, and passes
 * looks for that mechanic's log line. cast asserts that castSkill returned true and joins only the
 * lines logged during the cast. The last test starts MythicMobs alone to show that missing plugins
 * leave their condition and mechanic names unregistered.
 */
package com.renravex.mythicfusion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alonsoaliaga.alonsotags.api.AlonsoTagsAPI;
import com.bencodez.votingplugin.VotingPluginHooks;
import com.bencodez.votingplugin.user.VotingPluginUser;

import dev.geco.gsit.api.GSitAPI;

import io.lumine.mythic.bukkit.MythicBukkit;

import me.libraryaddict.disguise.DisguiseAPI;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class OtherHooksTest extends FusionServer {
    /**
     * Takes the skill name first and the condition second, e.g. formatted("Vip",
     * "useATag{t=vip}").
     */
    private static final String GATED = """
            %s:
              Conditions:
              - %s
              Skills:
              - pass
            """;

    /** Casts the skill and returns what MythicMobs logged for it. */
    private String cast(Entity caster, String skill) {
        int from = server.log.size();
        // castSkill still returns true when a condition stops the skill, which the "not cast"
        // checks below rely on.
        assertTrue(MythicBukkit.inst().getAPIHelper().castSkill(caster, skill), skill);
        return String.join("\n", server.log.subList(from, server.log.size()));
    }

    private boolean passes(Entity caster, String skill) {
        return cast(caster, skill).contains("Skill " + skill + ": pass");
    }

    private LivingEntity mob() {
        return new LivingEntity(server.getWorld("world"));
    }

    @Test
    void alonsoTagsSetChecksAndCleansTheTag() throws Exception {
        start();
        skills("""
                Tag:
                  Skills:
                  - setATag{tag=vip}
                Clean:
                  Skills:
                  - cleanATag
                """ + GATED.formatted("Vip", "useATag{t=vip}"));
        Player ann = join("Ann");
        assertFalse(passes(ann, "Vip"));
        // The condition accepts the key t, passing only after setATag and failing again after
        // cleanATag.
        assertTrue(cast(ann, "Tag").contains("setATag{tag=vip} -> SUCCESS"));
        assertTrue(passes(ann, "Vip"));
        assertTrue(cast(ann, "Clean").contains("cleanATag -> SUCCESS"));
        assertFalse(passes(ann, "Vip"));
    }

    @Test
    void alonsoTagsMatchOnlyTheNamedTagAndRefuseNonPlayers() throws Exception {
        start();
        skills("""
                Plain:
                  Skills:
                  - setATag
                Clean:
                  Skills:
                  - cleanATag
                """ + GATED.formatted("Mod", "useATag{tagId=mod}") + GATED.formatted("Default", "useATag"));
        Player ann = join("Ann");
        cast(ann, "Plain");
        // setATag with no tag sets new-tag. After that, useATag with no tag passes while tagId=mod
        // fails.
        assertTrue(AlonsoTagsAPI.hasTag(ann, "new-tag"));
        assertFalse(passes(ann, "Mod"));
        assertTrue(passes(ann, "Default"));
        LivingEntity mob = mob();
        // Both tag mechanics refuse a non-player as INVALID_TARGET, and the condition fails for
        // it.
        assertTrue(cast(mob, "Plain").contains("setATag -> INVALID_TARGET"));
        assertTrue(cast(mob, "Clean").contains("cleanATag -> INVALID_TARGET"));
        assertFalse(passes(mob, "Default"));
    }

    @Test
    void sittingPassesOnlyForASittingPlayerAndDisguisedForAnyDisguisedEntity() throws Exception {
        start();
        skills(GATED.formatted("Sit", "isSitting") + GATED.formatted("Masked", "disguised"));
        Player ann = join("Ann");
        assertFalse(passes(ann, "Sit"));
        GSitAPI.setSitting(ann, true);
        assertTrue(passes(ann, "Sit"));
        LivingEntity mob = mob();
        // Only a sitting player passes isSitting; disguised passes for the mob and for Ann alike.
        GSitAPI.setSitting(mob, true);
        assertFalse(passes(mob, "Sit"));
        assertFalse(passes(mob, "Masked"));
        DisguiseAPI.setDisguised(mob, true);
        assertTrue(passes(mob, "Masked"));
        DisguiseAPI.setDisguised(ann, true);
        assertTrue(passes(ann, "Masked"));
    }

    @Test
    void votesGateOnPointsAndRemovalIsNotClamped() throws Exception {
        start();
        skills("""
                Spend:
                  Conditions:
                  - hasVotes{amount=3}
                  Skills:
                  - removeVotes{a=5}
                Take:
                  Skills:
                  - removeVotes{v=1}
                """);
        Player ann = join("Ann");
        VotingPluginUser user = VotingPluginHooks.getInstance().getUserManager().getVotingPluginUser(ann);
        // 2 points is under the 3 required, so the skill is not cast and the points stay at 2.
        user.setPoints(2);
        assertTrue(cast(ann, "Spend").contains("not cast"));
        assertEquals(2, user.getPoints());
        user.setPoints(3);
        // With exactly 3 points hasVotes passes, and removeVotes takes 5, leaving -2: there is no
        // clamp at zero.
        assertTrue(cast(ann, "Spend").contains("removeVotes{a=5} -> SUCCESS"));
        assertEquals(-2, user.getPoints());
        LivingEntity mob = mob();
        // v works as the amount key as well as a. A mob is INVALID_TARGET for the mechanic and
        // fails the condition.
        assertTrue(cast(mob, "Take").contains("removeVotes{v=1} -> INVALID_TARGET"));
        assertTrue(cast(mob, "Spend").contains("not cast"));
    }

    @Test
    void absentPluginsRegisterNoneOfTheirNames() throws Exception {
        // Only MythicMobs is started, and each hook logs that its plugin could not be found.
        start("MythicMobs");
        for (String hook : new String[]{"AlonsoTags", "GSit", "LibsDisguises", "VotingPlugin"})
            assertTrue(logged(hook + " could not be found"), hook);
        skills("""
                Absent:
                  Conditions:
                  - useATag
                  - isSitting
                  - disguised
                  - hasVotes
                  Skills:
                  - setATag{tag=vip}
                  - removeVotes
                """);
        // MythicMobs reports each unknown condition name while it loads the skill.
        for (String condition : new String[]{"useATag", "isSitting", "disguised", "hasVotes"})
            assertTrue(logged("unknown condition '" + condition + "'"), condition);
        Player ann = join("Ann");
        String log = cast(ann, "Absent");
        // The skill still runs, but setATag logs no "->" result; no tag is set and the votes stay
        // at 0.
        assertTrue(log.contains("Skill Absent: setATag{tag=vip}") && !log.contains("->"), log);
        assertFalse(AlonsoTagsAPI.hasTag(ann, "vip"));
        assertEquals(0, VotingPluginHooks.getInstance().getUserManager().getVotingPluginUser(ann).getPoints());
    }
}
