// Stand-in for the Bukkit server API: an item of a material; a shulker box item's meta is a
// BlockStateMeta holding its ShulkerBox state.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.block.ShulkerBox;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
        this.meta = type.name().endsWith("SHULKER_BOX") ? new BlockStateMeta(new ShulkerBox(type)) : new ItemMeta();
    }

    public Material getType() { return type; }
    public ItemMeta getItemMeta() { return meta; }
}
