// Stand-in for the GSit API: whether an entity sits; the host makes an entity sit or stand.
package dev.geco.gsit.api;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Entity;

public final class GSitAPI {
    private static final Set<UUID> sitting = ConcurrentHashMap.newKeySet();

    private GSitAPI() {
    }

    public static boolean isEntitySitting(Entity entity) {
        return sitting.contains(entity.getUniqueId());
    }

    public static void setSitting(Entity entity, boolean sits) {
        if (sits) sitting.add(entity.getUniqueId());
        else sitting.remove(entity.getUniqueId());
    }
}
