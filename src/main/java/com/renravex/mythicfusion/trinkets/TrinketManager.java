/*
 * Loads the Trinkets settings from the plugin's config.yml, copying the bundled resource first
 * when the file is missing. Any key that is absent is set to its default and saved back, so the
 * file lists it afterwards. Enable is read first, and when it is false, loading stops before Timer
 * and checkShulker are read or written. The getters expose the values fixed at construction.
 */
package com.renravex.mythicfusion.trinkets;

import com.renravex.mythicfusion.MythicFusion;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class TrinketManager {
    private final MythicFusion mythFusion;

    private final boolean enable;

    private int timer;

    private boolean checkShulker;

    public TrinketManager(MythicFusion mythFusion) {
        this.mythFusion = mythFusion;

        File file = new File(mythFusion.getDataFolder(), "config.yml");
        // Passing false keeps saveResource from overwriting an existing file.
        if (!file.exists()) mythFusion.saveResource("config.yml", false);

        FileConfiguration configFile = YamlConfiguration.loadConfiguration(file);

        // The contains check separates a missing key, which gets written as false, from an
        // explicit false, which is left as it is.
        if (configFile.contains("Trinkets.Enable")) enable = configFile.getBoolean("Trinkets.Enable", false);
        else {
            configFile.set("Trinkets.Enable", false);
            enable = false;
        }

        // When disabled, timer stays 0 and checkShulker stays false; a missing Enable key is written.
        if (!enable) {
            mythFusion.getLogger().info("Trinkets are disabled.");
            try {
                configFile.save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }

        // Timer is the repeat period in ticks used by the trinket task; it defaults to 200 when
        // absent, and a stored value is used unchanged.
        if (configFile.contains("Trinkets.Timer")) timer = configFile.getInt("Trinkets.Timer", 200);
        else {
            configFile.set("Trinkets.Timer", 200);
            timer = 200;
        }

        if (configFile.contains("Trinkets.checkShulker")) checkShulker = configFile.getBoolean("Trinkets.checkShulker", false);
        else {
            configFile.set("Trinkets.checkShulker", false);
            checkShulker = false;
        }

        try {
            // A failed save is only printed; the values already read stay in effect.
            configFile.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isCheckShulker() {
        return checkShulker;
    }

    public int getTimer() {
        return timer;
    }
}
