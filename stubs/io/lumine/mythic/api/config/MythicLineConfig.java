// Stand-in for the MythicMobs API: one skill line, name{key=value;key=value} followed by the rest
// (a targeter, say). Values are read by any of the keys given, ignoring case, else the default.
package io.lumine.mythic.api.config;

import java.util.HashMap;
import java.util.Map;

public class MythicLineConfig {
    private final String key;
    private final String rest;
    private final Map<String, String> options = new HashMap<>();

    public MythicLineConfig(String line) {
        line = line.trim();
        int brace = line.indexOf('{');
        int space = line.indexOf(' ');
        if (brace >= 0 && (space < 0 || brace < space)) {
            // Options end at the first closing brace, so a value that holds a nested {…} is cut
            // short, whereas MythicMobs matches nested braces.
            int end = line.indexOf('}', brace);
            key = line.substring(0, brace);
            rest = line.substring(end + 1).trim();
            for (String option : line.substring(brace + 1, end).split(";")) {
                int equals = option.indexOf('=');
                if (equals > 0) options.put(option.substring(0, equals).trim().toLowerCase(), option.substring(equals + 1).trim());
            }
        } else {
            key = space < 0 ? line : line.substring(0, space);
            rest = space < 0 ? "" : line.substring(space + 1).trim();
        }
    }

    public String getKey() { return key; }
    public String getRest() { return rest; }

    public String getString(String[] keys, String def, String... args) {
        for (String each : keys) {
            String value = options.get(each.toLowerCase());
            if (value != null) return value;
        }
        return def;
    }

    public String getString(String[] keys) { return getString(keys, null); }
    public String getString(String key, String def) { return getString(new String[]{key}, def); }

    public double getDouble(String[] keys, double def) {
        String value = getString(keys, null);
        return value == null ? def : Double.parseDouble(value);
    }

    public double getDouble(String key, double def) { return getDouble(new String[]{key}, def); }
    public float getFloat(String key, float def) { return (float) getDouble(key, def); }

    public int getInteger(String[] keys, int def) {
        String value = getString(keys, null);
        return value == null ? def : Integer.parseInt(value);
    }

    public boolean getBoolean(String[] keys, boolean def) {
        String value = getString(keys, null);
        return value == null ? def : Boolean.parseBoolean(value);
    }

    public boolean getBoolean(String key, boolean def) { return getBoolean(new String[]{key}, def); }
}
