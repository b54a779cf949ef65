// Stand-in for the Bukkit API: static access to the one server that runs.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ShapedRecipe;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }

    public static boolean addRecipe(ShapedRecipe recipe) {
        return server.getRecipes().add(recipe);
    }

    public static void clearRecipes() {
        server.getRecipes().clear();
    }
}
