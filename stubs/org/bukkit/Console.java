// Stand-in host program: a server in run/ with every stand-in plug-in and this plug-in, ticking 20
// times a second. Each line typed is run as a console command, except "join <name>", which joins a
// player.
package org.bukkit;

import com.earth2me.essentials.Essentials;

import dev.aurelium.auraskills.api.AuraSkillsPlugin;

import io.lumine.mythic.bukkit.MythicBukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

public final class Console {
    public static final String[] STAND_INS = {"MythicMobs", "AuraSkills", "Essentials", "AlonsoTags", "GSit", "LibsDisguises", "VotingPlugin"};

    private Console() {
    }

    /** A server rooted at root with the named stand-in plug-ins registered, not started yet. */
    public static Server server(File root, String... standIns) {
        Server server = new Server(root);
        for (String name : standIns) {
            server.addPlugin(name, switch (name) {
                case "MythicMobs" -> new MythicBukkit();
                case "AuraSkills" -> new AuraSkillsPlugin();
                case "Essentials" -> new Essentials();
                default -> new JavaPlugin();
            });
        }
        return server;
    }

    public static void main(String[] args) throws Exception {
        Server server = server(new File("run"), STAND_INS);
        server.start();
        ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
        ticker.scheduleAtFixedRate(() -> {
            synchronized (server) {
                server.tick(1);
            }
        }, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            synchronized (server) {
                if (line.startsWith("join ")) server.join(line.substring(5).trim());
                else if (!line.isBlank()) server.dispatchCommand(server.getConsoleSender(), line);
            }
        }
        ticker.shutdownNow();
    }
}
