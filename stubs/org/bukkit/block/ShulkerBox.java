// Stand-in for the Bukkit server API: a shulker box's state, a container.
package org.bukkit.block;

import org.bukkit.Material;

public class ShulkerBox extends Container {
    public ShulkerBox(Material type) {
        super(type);
    }
}
