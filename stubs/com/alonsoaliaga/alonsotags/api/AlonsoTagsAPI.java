// Stand-in for the AlonsoTags API: one tag per player.
package com.alonsoaliaga.alonsotags.api;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

public final class AlonsoTagsAPI {
    private static final Map<UUID, String> tags = new ConcurrentHashMap<>();

    private AlonsoTagsAPI() {
    }

    public static boolean hasTag(Player player, String tag) {
        return tag.equals(tags.get(player.getUniqueId()));
    }

    public static void setTag(Player player, String tag) {
        tags.put(player.getUniqueId(), tag);
    }

    public static void clearTag(Player player) {
        tags.remove(player.getUniqueId());
    }
}
