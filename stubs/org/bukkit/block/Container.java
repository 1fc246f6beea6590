// Stand-in for the Bukkit server API: the state of a block that holds an inventory.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public class Container extends BlockState {
    private final Inventory inventory = new Inventory(27);

    public Container(Material type) {
        super(type);
    }

    public Inventory getInventory() {
        return inventory;
    }
}
