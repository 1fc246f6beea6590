// Stand-in for the LibsDisguises API: whether an entity is disguised; the host disguises or
// undisguises an entity.
package me.libraryaddict.disguise;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Entity;

public final class DisguiseAPI {
    private static final Set<UUID> disguised = ConcurrentHashMap.newKeySet();

    private DisguiseAPI() {
    }

    public static boolean isDisguised(Entity entity) {
        return disguised.contains(entity.getUniqueId());
    }

    public static void setDisguised(Entity entity, boolean disguise) {
        if (disguise) disguised.add(entity.getUniqueId());
        else disguised.remove(entity.getUniqueId());
    }
}
