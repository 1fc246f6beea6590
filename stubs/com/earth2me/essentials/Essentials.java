// Stand-in for the EssentialsX plug-in: one User per player, and the commands "afk <player>" and
// "vanish <player>" (toggle), "mute <player> [time]" (toggle) and "jail <player> <jail> [time]"
// (jail) or "jail <player>" (release); mute and jail fire their status change events.
package com.earth2me.essentials;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.ess3.api.events.JailStatusChangeEvent;
import net.ess3.api.events.MuteStatusChangeEvent;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin implements IEssentials {
    private final Map<UUID, User> users = new HashMap<>();

    @Override
    public User getUser(Player base) {
        return users.computeIfAbsent(base.getUniqueId(), id -> new User(base));
    }

    @Override
    public void onEnable() {
        // These commands ignore the sender and check no permission, unlike EssentialsX, whose
        // commands require their essentials.<command> permission.
        command("afk", "/afk <player>", (sender, command, label, args) -> {
            User user = user(args);
            if (user != null) user.afk = !user.afk;
            return user != null;
        });
        command("vanish", "/vanish <player>", (sender, command, label, args) -> {
            User user = user(args);
            if (user != null) user.vanished = !user.vanished;
            return user != null;
        });
        command("mute", "/mute <player> [time]", (sender, command, label, args) -> {
            User user = user(args);
            if (user == null) return false;
            user.muted = !user.muted;
            getServer().getPluginManager().callEvent(new MuteStatusChangeEvent(user, null, user.muted));
            return true;
        });
        command("jail", "/jail <player> [<jail> [time]]", (sender, command, label, args) -> {
            User user = user(args);
            if (user == null) return false;
            user.jailed = args.length > 1;
            getServer().getPluginManager().callEvent(new JailStatusChangeEvent(user, null, user.jailed));
            return true;
        });
    }

    private void command(String name, String usage, CommandExecutor executor) {
        getServer().registerCommand(new PluginCommand(name, this, usage, List.of(), executor));
    }

    private User user(String[] args) {
        Player player = args.length == 0 ? null : Bukkit.getPlayer(args[0]);
        return player == null ? null : getUser(player);
    }
}
