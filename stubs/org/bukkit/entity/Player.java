// Stand-in for the Bukkit server API: a player with a name, permissions granted by node,
// statistics, an inventory and flight; messages sent to it are printed and kept.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final Map<Statistic, Integer> statistics = new EnumMap<>(Statistic.class);
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean allowFlight, flying;
    private float fallDistance;
    public final List<String> messages = new ArrayList<>();

    public Player(String name, World world) {
        super(world);
        this.name = name;
    }

    @Override
    public String getName() { return name; }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
        messages.add(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only nodes given to grant count; Bukkit also weighs operator status and permission
        // defaults.
        return permissions.contains(permission);
    }

    public void grant(String permission) {
        permissions.add(permission);
    }

    /**
     * Every statistic reads 0 until set; Bukkit throws for ones needing a material or entity.
     */
    public int getStatistic(Statistic statistic) { return statistics.getOrDefault(statistic, 0); }
    public void setStatistic(Statistic statistic, int value) { statistics.put(statistic, value); }
    public PlayerInventory getInventory() { return inventory; }
    public boolean getAllowFlight() { return allowFlight; }
    public void setAllowFlight(boolean allowFlight) { this.allowFlight = allowFlight; }
    public boolean isFlying() { return flying; }
    public void setFlying(boolean flying) { this.flying = flying; }
    public float getFallDistance() { return fallDistance; }
    public void setFallDistance(float fallDistance) { this.fallDistance = fallDistance; }
}
