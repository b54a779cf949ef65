// Stand-in for the Bukkit API: a crafting recipe of up to three rows, one character a cell.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Material;

public class ShapedRecipe {
    private final ItemStack result;
    private String[] rows = {};
    private final Map<Character, Material> ingredients = new HashMap<>();

    public ShapedRecipe(ItemStack result) {
        this.result = result.clone();
    }

    public ShapedRecipe shape(String... rows) {
        this.rows = rows.clone();
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    public String[] getShape() {
        return rows;
    }

    public Map<Character, Material> getIngredientMap() {
        return ingredients;
    }

    public ItemStack getResult() {
        return result.clone();
    }
}
