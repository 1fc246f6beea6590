// Stand-in for the Bukkit server API: loads a YAML file; a missing or empty file gives an empty
// configuration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private YamlConfiguration(Object loaded) {
        super(keysAsStrings(loaded));
    }

    /** YAML reads keys such as On or 12 as other types; a configuration's keys are strings. */
    private static Map<String, Object> keysAsStrings(Object loaded) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (loaded instanceof Map<?, ?> section) for (Map.Entry<?, ?> entry : section.entrySet())
            map.put(String.valueOf(entry.getKey()), entry.getValue() instanceof Map ? keysAsStrings(entry.getValue()) : entry.getValue());
        return map;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        if (!file.exists()) return new YamlConfiguration(null);
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            return new YamlConfiguration(new Yaml().load(reader));
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot load " + file, e);
        }
    }

    public static YamlConfiguration load(InputStream in) {
        return new YamlConfiguration(new Yaml().load(in));
    }
}
