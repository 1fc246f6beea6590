// Stand-in for MythicMobs: the item manager. It makes an ItemStack of a loaded item (material from
// its Id) and tells the type of an item it made; any other item, or null, has none.
package io.lumine.mythic.core.items;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ItemExecutor {
    private final Map<String, Material> items = new LinkedHashMap<>();
    private final Map<ItemStack, String> made = Collections.synchronizedMap(new WeakHashMap<>());

    public void clear() {
        items.clear();
    }

    public void load(String name, Material material) {
        items.put(name, material);
    }

    public ItemStack getItemStack(String name) {
        Material material = items.get(name);
        if (material == null) return null;
        ItemStack item = new ItemStack(material);
        made.put(item, name);
        return item;
    }

    public String getMythicTypeFromItem(ItemStack item) {
        return item == null ? null : made.get(item);
    }
}
