// Stand-in for the Bukkit server: loads one plug-in through its plugin.yml and lets one player, driven by
// typed lines on standard input, act on it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final List<ShapedRecipe> recipes = new ArrayList<>();
    private final Player player = new Player();

    /** The new server is the one that Bukkit answers for. */
    public Server() {
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Player getPlayer() {
        return player;
    }

    public List<ShapedRecipe> getRecipes() {
        return recipes;
    }

    /** Creates, through the loader, the class that the loader's plugin.yml names in main:, and enables it. */
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        try (BufferedReader yml = new BufferedReader(new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8))) {
            String main = yml.lines().filter(line -> line.startsWith("main:")).findFirst().get().substring(5).trim();
            JavaPlugin plugin = (JavaPlugin) Class.forName(main, true, loader).getDeclaredConstructor().newInstance();
            plugin.onEnable();
            return plugin;
        }
    }

    /** The result of the first recipe whose cells, row by row, hold the nine materials (AIR for an empty cell). */
    public ItemStack craft(Material... grid) {
        for (ShapedRecipe recipe : recipes) {
            String[] rows = recipe.getShape();
            boolean matches = true;
            for (int cell = 0; cell < 9; cell++) {
                int row = cell / 3, column = cell % 3;
                char key = row < rows.length && column < rows[row].length() ? rows[row].charAt(column) : ' ';
                matches &= grid[cell] == recipe.getIngredientMap().getOrDefault(key, Material.AIR);
            }
            if (matches) {
                return recipe.getResult();
            }
        }
        return null;
    }

    /** Carries out one typed line of the player's and returns what the server says of it, or "". */
    public String act(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "perm":
                    player.addPermission(words[1]);
                    return "";
                case "sneak":
                    player.setSneaking(!player.isSneaking());
                    return "";
                case "hold":
                    player.setItemInHand(words.length > 1 ? new ItemStack(Material.valueOf(words[1])) : null);
                    return "";
                case "give":
                    player.getInventory().addItem(new ItemStack(Material.valueOf(words[1])));
                    return "";
                case "craft":
                    Material[] grid = new Material[9];
                    for (int cell = 0; cell < 9; cell++) {
                        grid[cell] = Material.valueOf(words[cell + 1]);
                    }
                    ItemStack result = craft(grid);
                    if (result == null) {
                        return "no recipe matches";
                    }
                    player.setItemInHand(result);
                    return "";
                case "right":
                case "left":
                    pluginManager.callEvent(new PlayerInteractEvent(player, Action.valueOf((words[0] + "_click_" + words[1]).toUpperCase())));
                    return "";
                case "click":
                    InventoryClickEvent click = new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[1]));
                    pluginManager.callEvent(click);
                    return click.isCancelled() ? "cancelled" : "not cancelled";
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException | NullPointerException e) {
            // an unknown name or number, a missing word, or nothing open to click
        }
        return "not understood";
    }

    private static String describe(ItemStack item) {
        if (item == null) {
            return "nothing";
        }
        return item.getType() + (item.hasItemMeta() && item.getItemMeta().hasDisplayName() ? " " + item.getItemMeta().getDisplayName() : "");
    }

    private void printState() {
        System.out.println("hand: " + describe(player.getItemInHand()));
        Inventory open = player.getOpenInventory();
        StringBuilder screen = new StringBuilder(open == null ? "open: none" : "open: " + open.getName());
        for (int slot = 0; open != null && slot < open.getSize(); slot++) {
            if (open.getItem(slot) != null) {
                screen.append(" | ").append(slot).append(' ').append(describe(open.getItem(slot)));
            }
        }
        System.out.println(screen);
    }

    /** Starts the server with the plug-in jar at args[0] and reads the player's lines until stop or the end of input. */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        JavaPlugin plugin = server.loadPlugin(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            String said = server.act(line);
            if (!said.isEmpty()) {
                System.out.println(said);
            }
            server.printState();
        }
        plugin.onDisable();
        server.printState();
        System.out.println("recipes: " + server.recipes.size());
    }
}
