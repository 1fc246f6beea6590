// Stand-in for the Bukkit server API: a living entity that is a non-player character.
package org.bukkit.entity;

import org.bukkit.World;

public class NPC extends LivingEntity {
    public NPC(World world) {
        super(world);
    }
}
