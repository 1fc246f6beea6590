// Stand-in for the Bukkit server API: a player has triggered a raid.
package org.bukkit.event.raid;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class RaidTriggerEvent extends Event {
    private final Player player;

    public RaidTriggerEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
