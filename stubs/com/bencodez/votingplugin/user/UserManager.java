// Stand-in for the VotingPlugin API: one voting user per player.
package com.bencodez.votingplugin.user;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

public class UserManager {
    private final Map<UUID, VotingPluginUser> users = new ConcurrentHashMap<>();

    public VotingPluginUser getVotingPluginUser(Player player) {
        return users.computeIfAbsent(player.getUniqueId(), id -> new VotingPluginUser());
    }
}
