/*
 * Bukkit plugin that adds five shaped recipes, each producing a sword in one material tier
 * (diamond, iron, gold, stone, wood) renamed as an OmniTool. A sneaking player with the switch
 * permission who right-clicks while holding one opens a nine-slot menu of that tier's five tools.
 * Clicking a tool in that menu sets the held item's material to the clicked tool's type. Menus,
 * tool icons and recipes are built when the fields initialise, and onEnable registers and fills
 * them. An OmniTool is recognised only by its exact coloured display name.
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
	
	/**
	 * Used as the title of all five menus and as the prefix of every recipe result's name, so both
	 * lookups depend on this exact string including its colour codes.
	 */
	String omnitool = ChatColor.DARK_GREEN.toString()+ChatColor.BOLD+"Omni"+ChatColor.DARK_PURPLE+ChatColor.BOLD+"Tool";
	
	/**
	 * One shared menu per tier: every player who opens the diamond menu sees this same instance,
	 * which is why clicks in it are cancelled rather than allowed to move items.
	 */
	Inventory dinv = Bukkit.createInventory(null, 9, omnitool);
	ItemStack dsword = setData(new ItemStack(Material.DIAMOND_SWORD), ChatColor.AQUA+"Sword");
	ItemStack dpickaxe = setData(new ItemStack(Material.DIAMOND_PICKAXE), ChatColor.AQUA+"Pickaxe");
	ItemStack dshovel = setData(new ItemStack(Material.DIAMOND_SPADE), ChatColor.AQUA+"Shovel");
	ItemStack daxe = setData(new ItemStack(Material.DIAMOND_AXE), ChatColor.AQUA+"Axe");
	ItemStack dhoe = setData(new ItemStack(Material.DIAMOND_HOE), ChatColor.AQUA+"Hoe");
	/**
	 * The grid puts the sword in the top middle between two redstone blocks, the pickaxe, shovel
	 * and axe across the middle row, and the hoe in the bottom middle between two diamonds. The
	 * other four recipes use the same layout with their own materials.
	 */
	ShapedRecipe drecipe = new ShapedRecipe(setData(new ItemStack(Material.DIAMOND_SWORD), omnitool+": "+ChatColor.AQUA+"Diamond"))
		    .shape("^!^", "@#$", "&%&")
		    .setIngredient('^', Material.REDSTONE_BLOCK)
		    .setIngredient('&', Material.DIAMOND)
		    .setIngredient('!', Material.DIAMOND_SWORD)
		    .setIngredient('@', Material.DIAMOND_PICKAXE)
		    .setIngredient('#', Material.DIAMOND_SPADE)
		    .setIngredient('$', Material.DIAMOND_AXE)
		    .setIngredient('%', Material.DIAMOND_HOE);
	
	Inventory iinv = Bukkit.createInventory(null, 9, omnitool);
	ItemStack isword = setData(new ItemStack(Material.IRON_SWORD), ChatColor.GRAY+"Sword");
	ItemStack ipickaxe = setData(new ItemStack(Material.IRON_PICKAXE), ChatColor.GRAY+"Pickaxe");
	ItemStack ishovel = setData(new ItemStack(Material.IRON_SPADE), ChatColor.GRAY+"Shovel");
	ItemStack iaxe = setData(new ItemStack(Material.IRON_AXE), ChatColor.GRAY+"Axe");
	ItemStack ihoe = setData(new ItemStack(Material.IRON_HOE), ChatColor.GRAY+"Hoe");
	ShapedRecipe irecipe = new ShapedRecipe(setData(new ItemStack(Material.IRON_SWORD), omnitool+": "+ChatColor.GRAY+"Iron"))
		    .shape("^!^", "@#$", "&%&")
		    .setIngredient('^', Material.REDSTONE)
		    .setIngredient('&', Material.IRON_BLOCK)
		    .setIngredient('!', Material.IRON_SWORD)
		    .setIngredient('@', Material.IRON_PICKAXE)
		    .setIngredient('#', Material.IRON_SPADE)
		    .setIngredient('$', Material.IRON_AXE)
		    .setIngredient('%', Material.IRON_HOE);
	
	Inventory ginv = Bukkit.createInventory(null, 9, omnitool);
	ItemStack gsword = setData(new ItemStack(Material.GOLD_SWORD), ChatColor.YELLOW+"Sword");
	ItemStack gpickaxe = setData(new ItemStack(Material.GOLD_PICKAXE), ChatColor.YELLOW+"Pickaxe");
	ItemStack gshovel = setData(new ItemStack(Material.GOLD_SPADE), ChatColor.YELLOW+"Shovel");
	ItemStack gaxe = setData(new ItemStack(Material.GOLD_AXE), ChatColor.YELLOW+"Axe");
	ItemStack ghoe = setData(new ItemStack(Material.GOLD_HOE), ChatColor.YELLOW+"Hoe");
	ShapedRecipe grecipe = new ShapedRecipe(setData(new ItemStack(Material.GOLD_SWORD), omnitool+": "+ChatColor.YELLOW+"Gold"))
		    .shape("^!^", "@#$", "&%&")
		    .setIngredient('^', Material.REDSTONE)
		    .setIngredient('&', Material.GOLD_INGOT)
		    .setIngredient('!', Material.GOLD_SWORD)
		    .setIngredient('@', Material.GOLD_PICKAXE)
		    .setIngredient('#', Material.GOLD_SPADE)
		    .setIngredient('$', Material.GOLD_AXE)
		    .setIngredient('%', Material.GOLD_HOE);
	
	Inventory sinv = Bukkit.createInventory(null, 9, omnitool);
	ItemStack ssword = setData(new ItemStack(Material.STONE_SWORD), ChatColor.DARK_GRAY+"Sword");
	ItemStack spickaxe = setData(new ItemStack(Material.STONE_PICKAXE), ChatColor.DARK_GRAY+"Pickaxe");
	ItemStack sshovel = setData(new ItemStack(Material.STONE_SPADE), ChatColor.DARK_GRAY+"Shovel");
	ItemStack saxe = setData(new ItemStack(Material.STONE_AXE), ChatColor.DARK_GRAY+"Axe");
	ItemStack shoe = setData(new ItemStack(Material.STONE_HOE), ChatColor.DARK_GRAY+"Hoe");
	ShapedRecipe srecipe = new ShapedRecipe(setData(new ItemStack(Material.STONE_SWORD), omnitool+": "+ChatColor.DARK_GRAY+"Stone"))
		    .shape("^!^", "@#$", "&%&")
		    .setIngredient('^', Material.COAL)
		    .setIngredient('&', Material.STONE)
		    .setIngredient('!', Material.STONE_SWORD)
		    .setIngredient('@', Material.STONE_PICKAXE)
		    .setIngredient('#', Material.STONE_SPADE)
		    .setIngredient('$', Material.STONE_AXE)
		    .setIngredient('%', Material.STONE_HOE);
	
	Inventory winv = Bukkit.createInventory(null, 9, omnitool);
	ItemStack wsword = setData(new ItemStack(Material.WOOD_SWORD), ChatColor.DARK_RED+"Sword");
	ItemStack wpickaxe = setData(new ItemStack(Material.WOOD_PICKAXE), ChatColor.DARK_RED+"Pickaxe");
	ItemStack wshovel = setData(new ItemStack(Material.WOOD_SPADE), ChatColor.DARK_RED+"Shovel");
	ItemStack waxe = setData(new ItemStack(Material.WOOD_AXE), ChatColor.DARK_RED+"Axe");
	ItemStack whoe = setData(new ItemStack(Material.WOOD_HOE), ChatColor.DARK_RED+"Hoe");
	ShapedRecipe wrecipe = new ShapedRecipe(setData(new ItemStack(Material.WOOD_SWORD), omnitool+": "+ChatColor.DARK_RED+"Wood"))
		    .shape("^!^", "@#$", "&%&")
		    .setIngredient('^', Material.DIRT)
		    .setIngredient('&', Material.WOOD)
		    .setIngredient('!', Material.WOOD_SWORD)
		    .setIngredient('@', Material.WOOD_PICKAXE)
		    .setIngredient('#', Material.WOOD_SPADE)
		    .setIngredient('$', Material.WOOD_AXE)
		    .setIngredient('%', Material.WOOD_HOE);
	
	/**
	 * Registers this class as its own listener so the two handlers below receive events, then adds
	 * the recipes and fills the menus.
	 */
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		Bukkit.addRecipe(drecipe);
		Bukkit.addRecipe(irecipe);
		Bukkit.addRecipe(grecipe);
		Bukkit.addRecipe(srecipe);
		Bukkit.addRecipe(wrecipe);
		// addItem fills the first free slots in order, so the five tools land in slots 0 to 4 and
		// slots 5 to 8 stay empty.
		dinv.addItem(dsword, dpickaxe, dshovel, daxe, dhoe);
		iinv.addItem(isword, ipickaxe, ishovel, iaxe, ihoe);
		ginv.addItem(gsword, gpickaxe, gshovel, gaxe, ghoe);
		sinv.addItem(ssword, spickaxe, sshovel, saxe, shoe);
		winv.addItem(wsword, wpickaxe, wshovel, waxe, whoe);
	}
	
	public void onDisable() {
		// clearRecipes removes every recipe registered on the server, not only the five added in
		// onEnable.
		Bukkit.clearRecipes();
		dinv.clear();
		iinv.clear();
		ginv.clear();
		sinv.clear();
		winv.clear();
	}
	
	/**
	 * Mutates the given stack's meta and returns that same stack, so it can be nested inside the
	 * field initialisers above. It reads no plugin state, so calling it during field
	 * initialisation is fine.
	 */
	public ItemStack setData(ItemStack item, String name) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		ItemStack hand = player.getItemInHand();
		Action action = event.getAction();
		if(player.hasPermission("omnitool.switch") == true) {
			// Only a sneaking right-click, in the air or on a block, opens a menu; a plain
			// right-click with the tool is left to normal game behaviour.
			if(player.isSneaking() == true && (action.equals(Action.RIGHT_CLICK_AIR) || action.equals(Action.RIGHT_CLICK_BLOCK))) {
				// Empty hands and unnamed items cannot be an omnitool
				if(hand == null || !hand.hasItemMeta() || !hand.getItemMeta().hasDisplayName()) {
					return;
				}
				// The comparison includes the tier colour, so an item named with the same text in
				// a different colour matches none of these branches and nothing opens.
				if(hand.getItemMeta().getDisplayName().equals(omnitool+": "+ChatColor.AQUA+"Diamond")) {
					player.openInventory(dinv);
				}
				else if(hand.getItemMeta().getDisplayName().equals(omnitool+": "+ChatColor.GRAY+"Iron")) {
					player.openInventory(iinv);
				}
				else if(hand.getItemMeta().getDisplayName().equals(omnitool+": "+ChatColor.YELLOW+"Gold")) {
					player.openInventory(ginv);
				}
				else if(hand.getItemMeta().getDisplayName().equals(omnitool+": "+ChatColor.DARK_GRAY+"Stone")) {
					player.openInventory(sinv);
				}
				else if(hand.getItemMeta().getDisplayName().equals(omnitool+": "+ChatColor.DARK_RED+"Wood")) {
					player.openInventory(winv);
				}
			}
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		ItemStack hand = player.getItemInHand();
		ItemStack clicked = event.getCurrentItem();
		Inventory inv = event.getInventory();
		// All five menus share this title, so this branch runs for any of them and for any other
		// inventory with the same name; the action depends only on the clicked item's type.
		if(inv.getName().equals(omnitool)) {
			// Cancelling keeps the icons in the shared menu, so it stays unchanged for the next
			// player who opens it.
			event.setCancelled(true);
			// Clicking an empty slot, or one below the menu, must not change the held tool
			if(clicked != null && clicked.getType() != Material.AIR && event.getRawSlot() < inv.getSize()) {
				// Changes only the material of the held stack, for example from DIAMOND_SWORD to
				// DIAMOND_PICKAXE when slot 1 of the diamond menu is clicked.
				hand.setType(clicked.getType());
			}
			// Closes the menu after any click, including ignored ones, so each opening allows at
			// most one switch.
			player.closeInventory();
		}
	}
	
}
