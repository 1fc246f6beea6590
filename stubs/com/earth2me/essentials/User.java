// Stand-in for the EssentialsX API: Essentials' state for one player.
package com.earth2me.essentials;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class User {
    private final Player base;
    boolean afk, vanished, muted, jailed;
    private Location lastLocation;

    User(Player base) {
        this.base = base;
    }

    public Player getBase() { return base; }
    public boolean isAfk() { return afk; }
    public boolean isVanished() { return vanished; }
    public boolean isMuted() { return muted; }
    public boolean isJailed() { return jailed; }
    public Location getLastLocation() { return lastLocation; }
    public void setLastLocation(Location location) { lastLocation = location; }
}
