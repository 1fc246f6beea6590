// Stand-in for the Bukkit server API: an item's meta.
package org.bukkit.inventory.meta;

public class ItemMeta {
}
