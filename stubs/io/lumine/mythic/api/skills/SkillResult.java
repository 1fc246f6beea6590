// Stand-in for the MythicMobs API: what a mechanic reports after a cast.
package io.lumine.mythic.api.skills;

public enum SkillResult {
    SUCCESS, INVALID_TARGET, INVALID_CONFIG, CONDITION_FAILED, ERROR
}
