// Stand-in for the Bukkit server API: an entity in a world; a plain one is not living.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.World;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private World world;

    public Entity(World world) {
        this.world = world;
    }

    public UUID getUniqueId() { return uuid; }
    public String getName() { return getClass().getSimpleName(); }
    public World getWorld() { return world; }
    public void setWorld(World world) { this.world = world; }

    public boolean isDead() {
        return false;
    }
}
