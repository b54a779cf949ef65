/*
 * Adds a craftable diamond sword named with a coloured "OmniTool" title, which its holder can
 * switch between diamond tool types through a nine-slot menu. On enable, the plugin registers
 * itself as listener, adds the shaped recipe and fills the shared menu with five named tools. A
 * player with the permission who sneaks and right-clicks while holding an item with that exact
 * name opens the menu. Clicking a tool there changes the held item's material and closes the menu.
 */
package me.Zach_1919.OmniTool;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    String omnitool = ChatColor.DARK_GREEN.toString() + ChatColor.BOLD + "Omni" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Tool";
    /**
     * One inventory is shared by every player, and its title is what onInventoryClick compares to
     * recognise the menu.
     */
    Inventory toolinv = Bukkit.createInventory(null, 9, omnitool);
    ItemStack sword = setData(new ItemStack(Material.DIAMOND_SWORD), ChatColor.AQUA + "Sword");
    ItemStack pickaxe = setData(new ItemStack(Material.DIAMOND_PICKAXE), ChatColor.AQUA + "Pickaxe");
    ItemStack shovel = setData(new ItemStack(Material.DIAMOND_SPADE), ChatColor.AQUA + "Shovel");
    ItemStack axe = setData(new ItemStack(Material.DIAMOND_AXE), ChatColor.AQUA + "Axe");
    ItemStack hoe = setData(new ItemStack(Material.DIAMOND_HOE), ChatColor.AQUA + "Hoe");
    /**
     * Iron blocks fill the top corners and gold blocks the bottom corners, while the five diamond
     * tools take the remaining middle and edge slots.
     */
    ShapedRecipe toolrecipe = new ShapedRecipe(setData(new ItemStack(Material.DIAMOND_SWORD), omnitool))
            .shape("^!^", "@#$", "&%&")
            .setIngredient('^', Material.IRON_BLOCK)
            .setIngredient('&', Material.GOLD_BLOCK)
            .setIngredient('!', Material.DIAMOND_SWORD)
            .setIngredient('@', Material.DIAMOND_PICKAXE)
            .setIngredient('#', Material.DIAMOND_SPADE)
            .setIngredient('$', Material.DIAMOND_AXE)
            .setIngredient('%', Material.DIAMOND_HOE);

    public void onEnable(){
        getServer().getPluginManager().registerEvents(this, this);
        Bukkit.addRecipe(toolrecipe);
        toolinv.addItem(sword);
        toolinv.addItem(pickaxe);
        toolinv.addItem(shovel);
        toolinv.addItem(axe);
        toolinv.addItem(hoe);

    }

    public void onDisable(){
        // Removes every recipe registered on the server, not just the one this plugin added.
        Bukkit.clearRecipes();
        toolinv.clear();
    }

    /**
     * getItemMeta hands back a meta object that must be written back with setItemMeta; the same
     * stack is returned so field initializers can use it inline.
     */
    public ItemStack setData(ItemStack item, String name){
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }





    @EventHandler
    public void onInteract(PlayerInteractEvent event){
        Player player = event.getPlayer();
        ItemStack hand = player.getItemInHand();
        Action action = event.getAction();
        if(player.hasPermission("omnitool.switch")) {
            if (player.isSneaking()) {
                if (action.equals(Action.RIGHT_CLICK_AIR) || action.equals(Action.RIGHT_CLICK_BLOCK)) {
                    // Only the display name is compared, so any item carrying the exact coloured
                    // title opens the menu.
                    if (hand != null && hand.hasItemMeta() && omnitool.equals(hand.getItemMeta().getDisplayName())) {
                        player.openInventory(toolinv);
                    }
                }
            }
        }
    }

    // Picking a tool in the selection menu turns the held item into that tool type
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event){
        Player player = (Player) event.getWhoClicked();
        ItemStack hand = player.getItemInHand();
        ItemStack clicked = event.getCurrentItem();
        Inventory inv = event.getInventory();
        if (inv.getName().equals(omnitool)){
            // Cancelling stops menu items from being taken out or moved.
            event.setCancelled(true);
            // Raw slots below the menu size are the nine menu slots, so clicks in the player's own
            // inventory only close the menu.
            if (clicked != null && clicked.getType() != Material.AIR && event.getRawSlot() < inv.getSize()) {
                // The held stack is changed in place, keeping its name and amount; clicking the
                // pickaxe turns a held sword into a diamond pickaxe.
                hand.setType(clicked.getType());
            }
            player.closeInventory();
        }
    }
}
