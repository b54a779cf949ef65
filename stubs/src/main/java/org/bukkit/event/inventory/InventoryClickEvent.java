// Stand-in for the Bukkit API: a player clicks a slot of the inventory open on screen, or past it, of their own.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final Player whoClicked;
    private final Inventory inventory;
    private final int rawSlot;
    private final ItemStack currentItem;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.rawSlot = slot;
        // The item is read once here, unlike Bukkit, whose getCurrentItem reads the clicked slot
        // at each call.
        this.currentItem = slot < inventory.getSize() ? inventory.getItem(slot) : whoClicked.getInventory().getItem(slot - inventory.getSize());
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
