// Stand-in for the MythicMobs API: MythicMobs' view of a Bukkit entity.
package io.lumine.mythic.api.adapters;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public class AbstractEntity {
    private final Entity entity;

    public AbstractEntity(Entity entity) {
        this.entity = entity;
    }

    public Entity getBukkitEntity() { return entity; }
    public boolean isDead() { return entity.isDead(); }
    public boolean isLiving() { return entity instanceof LivingEntity; }
    public double getHealth() { return entity instanceof LivingEntity living ? living.getHealth() : 0; }
}
