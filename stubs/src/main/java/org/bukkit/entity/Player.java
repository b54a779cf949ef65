// Stand-in for the Bukkit API: the one player on the stand-in server.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player {
    private final Set<String> permissions = new HashSet<>();
    private boolean sneaking;
    private ItemStack itemInHand;
    private Inventory openInventory;
    private final Inventory inventory = new Inventory(36, "Inventory");

    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    public void addPermission(String name) {
        permissions.add(name);
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Gives null when nothing is open, unlike Bukkit, where getOpenInventory returns an
     * InventoryView that is never null.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    public void closeInventory() {
        openInventory = null;
    }
}
