// Stand-in for the Bukkit server API: a block of a material; chests, barrels, furnaces, hoppers and
// shulker boxes have a Container state.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private final Material type;
    private final BlockState state;

    public Block(Material type) {
        this.type = type;
        String name = type.name();
        if (name.endsWith("SHULKER_BOX")) state = new ShulkerBox(type);
        else if (type == Material.CHEST || type == Material.BARREL || type == Material.FURNACE || type == Material.HOPPER)
            state = new Container(type);
        else state = new BlockState(type);
    }

    public Material getType() { return type; }
    public BlockState getState() { return state; }
}
