package com.renravex.mythicfusion.modules.vanilla.mechanics;

import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.INoTargetSkill;
import io.lumine.mythic.api.skills.SkillMetadata;
import io.lumine.mythic.api.skills.SkillResult;
import io.lumine.mythic.api.skills.ThreadSafetyLevel;
import io.lumine.mythic.core.skills.SkillExecutor;
import io.lumine.mythic.core.skills.SkillMechanic;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Posts the contents of a JSON file from the plugin folder to the configured webhook URL each time
 * it is cast, off the main thread.
 */
public class DiscordWeebHookMechanic extends SkillMechanic implements INoTargetSkill {

    private final String webhook_url;
    private final String json_path;
    private final Plugin mythicFusion;

    public DiscordWeebHookMechanic(SkillExecutor manager, String line, MythicLineConfig mlc, Plugin mythicFusion) {
        super(manager, line, mlc);
        // SYNC_ONLY keeps this mechanic on the main server thread; the post leaves it for an
        // asynchronous task.
        this.threadSafetyLevel = ThreadSafetyLevel.SYNC_ONLY;
        webhook_url = mlc.getString(new String[]{"webhook","url"}, "https://discord.com/api/webhooks/xxxx");
        json_path = mlc.getString(new String[]{"json","file"}, "example");
        this.mythicFusion = mythicFusion;
    }

    @Override
    public SkillResult cast(SkillMetadata skillMetadata) {
        // The post runs on an asynchronous task, so a slow or unreachable webhook host does not hold
        // the main thread.
        Bukkit.getScheduler().runTaskAsynchronously(mythicFusion, () -> {
            HttpURLConnection connection = null;
            try {
                File dataFolder = mythicFusion.getDataFolder();
                String jsonFilePath = dataFolder + File.separator + "discord/" + json_path+ ".json";
                File file = new File(jsonFilePath);
                // The file is read again on every cast, so edits take effect without reloading.
                byte[] encoded = Files.readAllBytes(file.toPath());
                String jsonMessage = new String(encoded, StandardCharsets.UTF_8);
                URL url = new URL(webhook_url);

                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoOutput(true);

                try (OutputStream os = connection.getOutputStream()) {
                    byte[] input = jsonMessage.getBytes(StandardCharsets.UTF_8);
                    os.write(input, 0, input.length);
                }

                int responseCode = connection.getResponseCode();
                // Only 204 No Content is treated as success. Every other code is just logged.
                if (responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                    // No Content indica que el mensaje se ha enviado correctamente
                    mythicFusion.getLogger().info("Message successfully sent to the Discord webhook.");
                } else {
                    mythicFusion.getLogger().info("Error sending message. Response code: " + responseCode);
                }
            } catch (Exception e) {
                mythicFusion.getLogger().info("Error sending message: " + e.toString());
            } finally {
                if (connection != null) connection.disconnect();
            }
        });
        return null;
    }
}
