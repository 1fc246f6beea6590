// Stand-in for the MythicMobs API: the base of a registered mechanic, holding its line's config.
package io.lumine.mythic.core.skills;

import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.ThreadSafetyLevel;

public abstract class SkillMechanic {
    protected final SkillExecutor manager;
    protected final MythicLineConfig config;
    protected ThreadSafetyLevel threadSafetyLevel = ThreadSafetyLevel.EITHER;

    public SkillMechanic(SkillExecutor manager, String line, MythicLineConfig mlc) {
        this.manager = manager;
        this.config = mlc;
    }
}
