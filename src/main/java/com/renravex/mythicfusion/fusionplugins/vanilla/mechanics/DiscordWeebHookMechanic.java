package com.renravex.mythicfusion.fusionplugins.vanilla.mechanics;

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

public class DiscordWeebHookMechanic extends SkillMechanic implements INoTargetSkill {

    private final String webhook_url;
    private final String json_path;
    private final Plugin mythicFusion;

    public DiscordWeebHookMechanic(SkillExecutor manager, String line, MythicLineConfig mlc, Plugin mythicFusion) {
        super(manager, line, mlc);
        // SYNC_ONLY keeps casts on the main thread; the HTTP round trip below leaves it for an
        // asynchronous task.
        this.threadSafetyLevel = ThreadSafetyLevel.SYNC_ONLY;
        this.webhook_url = mlc.getString(new String[]{"webhook", "url"}, "https://discord.com/api/webhooks/xxxx");
        // Names a file under the data folder's discord directory, without the .json extension; the
        // default matches the example VanillaFusion writes.
        this.json_path = mlc.getString(new String[]{"json", "file"}, "example");
        this.mythicFusion = mythicFusion;
    }

    public SkillResult cast(SkillMetadata skillMetadata) {
        // The post runs on an asynchronous task, so a slow or unreachable webhook host does not hold
        // the main thread.
        Bukkit.getScheduler().runTaskAsynchronously(mythicFusion, () -> {
            HttpURLConnection connection = null;
            try {
                File dataFolder = mythicFusion.getDataFolder();
                // Example: json=alerts reads <dataFolder>/discord/alerts.json.
                String jsonFilePath = dataFolder + File.separator + "discord/" + json_path + ".json";

                 // Read text from JSON file
                File file = new File(jsonFilePath);
                byte[] encoded = Files.readAllBytes(file.toPath());
                // The file is sent as read, without JSON validation.
                String jsonMessage = new String(encoded, StandardCharsets.UTF_8);

                // Create connection with webhook url
                URL url = new URL(webhook_url);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoOutput(true);

                // Send POST request with JSON message
                try (OutputStream os = connection.getOutputStream()) {
                    byte[] input = jsonMessage.getBytes(StandardCharsets.UTF_8);
                    os.write(input, 0, input.length);
                }

                // Get the return code of the server
                int responseCode = connection.getResponseCode();
                // Discord answers a webhook post with 204 No Content; any other code, including 200,
                // is logged as an error.
                if (responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                    // message sent successfully
                    mythicFusion.getLogger().info("Message successfully sent to the Discord webhook.");
                } else {
                    // Error sending message
                    mythicFusion.getLogger().info("Error sending message. Response code: " + responseCode);
                }
            } catch(Exception e) {
                // Any failure, such as a missing file, malformed URL or network error, is only logged;
                // the cast never throws.
                mythicFusion.getLogger().info("Error sending message: " + e.toString());
            } finally {
                if (connection != null) connection.disconnect();
            }
        });

        return null;
    }
    
}
