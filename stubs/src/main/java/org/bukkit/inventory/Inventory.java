// Stand-in for the Bukkit API: a titled row of slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    private final ItemStack[] slots;
    private final String name;

    public Inventory(int size, String name) {
        this.slots = new ItemStack[size];
        this.name = name;
    }

    public int getSize() {
        return slots.length;
    }

    public String getName() {
        return name;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    /**
     * Never stacks and silently drops what doesn't fit, unlike Bukkit, which returns leftovers.
     */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int slot = 0; slot < slots.length; slot++) {
                if (slots[slot] == null) {
                    slots[slot] = item;
                    break;
                }
            }
        }
    }

    public void clear() {
        Arrays.fill(slots, null);
    }
}
