// Stand-in for the Bukkit server API: a fixed number of item slots, empty slots holding null.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Iterator;

public class Inventory implements Iterable<ItemStack> {
    protected final ItemStack[] contents;

    public Inventory(int size) {
        contents = new ItemStack[size];
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    public boolean isEmpty() {
        return Arrays.stream(contents).allMatch(item -> item == null || item.getType() == org.bukkit.Material.AIR);
    }

    @Override
    public Iterator<ItemStack> iterator() {
        return Arrays.asList(getContents()).iterator();
    }
}
