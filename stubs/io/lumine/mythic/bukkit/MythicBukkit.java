// Stand-in for the MythicMobs plug-in: once the server has started, and again on "mm reload"
// (alias "mythicmobs"), it loads every *.yml under a folder named skills or items anywhere in its
// data folder.
package io.lumine.mythic.bukkit;

import io.lumine.mythic.core.items.ItemExecutor;
import io.lumine.mythic.core.skills.SkillExecutor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerLoadEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class MythicBukkit extends JavaPlugin implements Listener {
    private static MythicBukkit instance;
    private final SkillExecutor skillManager = new SkillExecutor(this);
    private final ItemExecutor itemManager = new ItemExecutor();
    private final BukkitAPIHelper apiHelper = new BukkitAPIHelper(skillManager);

    public MythicBukkit() {
        instance = this;
    }

    public static MythicBukkit inst() { return instance; }
    public SkillExecutor getSkillManager() { return skillManager; }
    public ItemExecutor getItemManager() { return itemManager; }
    public BukkitAPIHelper getAPIHelper() { return apiHelper; }

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        getServer().registerCommand(new PluginCommand("mm", this, "/mm reload", List.of("mythicmobs"), (sender, command, label, args) -> {
            if (args.length != 1 || !args[0].equalsIgnoreCase("reload")) return false;
            load();
            sender.sendMessage("MythicMobs reloaded: " + skillManager.getSkillNames().size() + " skills");
            return true;
        }));
    }

    @EventHandler
    public void onServerLoad(ServerLoadEvent event) {
        load();
    }

    public void load() {
        skillManager.clear();
        itemManager.clear();
        Path root = getDataFolder().toPath();
        List<Path> files;
        try (Stream<Path> walk = Files.exists(root) ? Files.walk(root) : Stream.empty()) {
            files = walk.filter(path -> path.toString().endsWith(".yml")).sorted().toList();
        } catch (IOException e) {
            getLogger().severe("Could not read " + root + ": " + e);
            return;
        }
        for (Path path : files) {
            boolean skills = false, items = false;
            Path folder = root.relativize(path).getParent();
            if (folder != null) for (Path part : folder) {
                skills |= part.toString().equals("skills");
                items |= part.toString().equals("items");
            }
            // This stub skips files outside skills and items folders, mobs included, while
            // MythicMobs also loads mob files.
            if (!skills && !items) continue;
            YamlConfiguration yaml = YamlConfiguration.loadConfiguration(path.toFile());
            for (String name : yaml.getKeys(false)) {
                if (skills) skillManager.load(name, yaml.getConfigurationSection(name));
                else if (items) itemManager.load(name, Material.valueOf(yaml.getString(name + ".Id").toUpperCase()));
            }
        }
        getLogger().info("Loaded " + skillManager.getSkillNames().size() + " skills");
    }
}
