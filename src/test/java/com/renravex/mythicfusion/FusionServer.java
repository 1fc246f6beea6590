package com.renravex.mythicfusion;

import io.lumine.mythic.bukkit.MythicBukkit;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.Console;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server with this plug-in as a server does, for the tests to drive. */
public abstract class FusionServer {
    @TempDir
    protected File root;
    protected Server server;
    protected MythicFusion plugin;

    /** Starts with the named stand-in plug-ins, or with all of them when none are named. */
    protected void start(String... standIns) throws Exception {
        server = Console.server(root, standIns.length == 0 ? Console.STAND_INS : standIns);
        plugin = (MythicFusion) server.start();
    }

    /** Writes a MythicMobs skill file and reloads MythicMobs, as a user does. */
    protected void skills(String yaml) throws IOException {
        File file = new File(MythicBukkit.inst().getDataFolder(), "skills/test.yml");
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), yaml);
        console("mm reload");
    }

    protected boolean console(String line) {
        return server.dispatchCommand(server.getConsoleSender(), line);
    }

    protected Player join(String name, String... permissions) {
        Player player = server.join(name);
        for (String permission : permissions) player.grant(permission);
        return player;
    }

    protected boolean logged(String text) {
        return server.log.stream().anyMatch(line -> line.contains(text));
    }
}
