// Stand-in for the MythicMobs API: the threads a mechanic may run on (the stand-in runs every cast
// on the caller's thread).
package io.lumine.mythic.api.skills;

public enum ThreadSafetyLevel {
    SYNC_ONLY, EITHER
}
