// Stand-in for the Bukkit server API: an entity with health, such as a mob.
package org.bukkit.entity;

import org.bukkit.World;

public class LivingEntity extends Entity {
    private double health = 20;

    public LivingEntity(World world) {
        super(world);
    }

    public double getHealth() { return health; }
    public void setHealth(double health) { this.health = health; }

    public void damage(double amount) {
        health = Math.max(0, health - amount);
    }

    @Override
    public boolean isDead() {
        return health <= 0;
    }
}
