/*
 * Checks five tiers of the plug-in through the Server's typed lines. Each tier crafts a named
 * sword from its own grid, opens its own nine-slot menu on a sneaking right-click with
 * omnitool.switch, and swaps the held tool on a menu click. JUnit makes a new instance for each
 * test, so each test gets a fresh Server, set as Bukkit's, before @Before loads the plug-in. act
 * returns only the last reply, so tests mostly assert on state afterwards.
 */
package me.Zach_1919.OmniTool;

import static org.junit.Assert.*;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	
	static final String OMNITOOL = "§2§lOmni§5§lTool";
	/** A tier: its tools, its grid's top and bottom corners, its name. */
	static final String[][] TIERS = {
		{"DIAMOND", "REDSTONE_BLOCK", "DIAMOND", "§bDiamond"},
		{"IRON", "REDSTONE", "IRON_BLOCK", "§7Iron"},
		{"GOLD", "REDSTONE", "GOLD_INGOT", "§eGold"},
		{"STONE", "COAL", "STONE", "§8Stone"},
		{"WOOD", "DIRT", "WOOD", "§4Wood"}};
	/**
	 * In menu-slot order; a tier name plus a suffix is a Material name, so IRON plus _AXE gives
	 * slot 3's IRON_AXE.
	 */
	static final String[] TOOLS = {"_SWORD", "_PICKAXE", "_SPADE", "_AXE", "_HOE"};
	
	Server server = new Server();
	Player player = server.getPlayer();
	Main main;
	
	@Before
	public void start() throws Exception {
		main = (Main) server.loadPlugin(getClass().getClassLoader());
	}
	
	Inventory[] menus() {
		return new Inventory[] {main.dinv, main.iinv, main.ginv, main.sinv, main.winv};
	}
	
	String act(String... lines) {
		String said = null;
		for(String line : lines) {
			said = server.act(line);
		}
		return said;
	}
	
	/**
	 * Nine words row by row: tier[1] flanks the sword on top, pickaxe, spade and axe fill the
	 * middle, and tier[2] flanks the hoe. WOOD gives DIRT WOOD_SWORD DIRT, then WOOD on the bottom
	 * corners.
	 */
	static String craft(String[] tier) {
		String t = tier[0];
		return String.join(" ", "craft", tier[1], t+"_SWORD", tier[1], t+"_PICKAXE", t+"_SPADE", t+"_AXE", tier[2], t+"_HOE", tier[2]);
	}
	
	@Test
	public void startAddsFiveRecipesAndFillsFiveMenus() {
		assertEquals(5, server.getRecipes().size());
		for(int tier = 0; tier < 5; tier++) {
			Inventory menu = menus()[tier];
			assertEquals(9, menu.getSize());
			assertEquals(OMNITOOL, menu.getName());
			for(int slot = 0; slot < 5; slot++) {
				assertEquals(Material.valueOf(TIERS[tier][0]+TOOLS[slot]), menu.getItem(slot).getType());
			}
			assertNull(menu.getItem(5));
		}
	}
	
	@Test
	public void eachTierCraftsItsNamedSwordAndAWrongGridNothing() {
		// Only three entries are read, so a REDSTONE top row in place of REDSTONE_BLOCK gives a
		// diamond grid that must match no recipe.
		assertEquals("no recipe matches", act(craft(new String[] {"DIAMOND", "REDSTONE", "DIAMOND"})));
		assertNull(player.getItemInHand());
		for(String[] tier : TIERS) {
			act(craft(tier));
			assertEquals(Material.valueOf(tier[0]+"_SWORD"), player.getItemInHand().getType());
			assertEquals(OMNITOOL+": "+tier[3], player.getItemInHand().getItemMeta().getDisplayName());
		}
	}
	
	@Test
	public void eachTierOpensItsMenu() {
		act("perm omnitool.switch", "sneak");
		for(int tier = 0; tier < 5; tier++) {
			act(craft(TIERS[tier]), tier % 2 == 0 ? "right air" : "right block");
			assertSame(menus()[tier], player.getOpenInventory());
			player.closeInventory();
		}
	}
	
	@Test
	public void clickSwitchesTheHeldToolAndKeepsItsName() {
		act("perm omnitool.switch", "sneak", craft(TIERS[1]), "right air");
		assertEquals("cancelled", act("click 3"));
		assertEquals(Material.IRON_AXE, player.getItemInHand().getType());
		assertNull(player.getOpenInventory());
		act("right air");
		assertSame(main.iinv, player.getOpenInventory());
	}
	
	@Test
	public void stopRemovesTheRecipesAndEmptiesTheMenus() {
		main.onDisable();
		assertEquals(0, server.getRecipes().size());
		for(Inventory menu : menus()) {
			assertNull(menu.getItem(0));
		}
	}
	
	@Test
	public void nothingOpensWithoutPermissionSneakRightClickAndATierName() {
		// sneak toggles, so sneaking turns on here and off on the next line. Each group lacks one
		// condition in turn: permission, sneaking, a right click, a held tool, an OmniTool name,
		// and a tier after the name.
		act("sneak", craft(TIERS[0]), "right air");
		act("perm omnitool.switch", "sneak", "right air");
		act("sneak", "left air", "left block");
		act("hold", "right air", "hold DIAMOND_SWORD", "right block");
		player.setItemInHand(main.setData(new ItemStack(Material.DIAMOND_SWORD), OMNITOOL));
		act("right air");
		assertNull(player.getOpenInventory());
	}
	
	@Test
	public void anEmptySlotOwnItemOrAnotherInventoryLeavesTheToolAsItWas() {
		act("perm omnitool.switch", "sneak", craft(TIERS[0]), "right air");
		assertEquals("cancelled", act("click 5"));
		assertNull(player.getOpenInventory());
		// Raw slot 9 is past the nine menu slots, so the click reads the player's own slot 0,
		// where give put the gold block.
		act("give GOLD_BLOCK", "right air", "click 9");
		player.openInventory(Bukkit.createInventory(null, 9, "Chest"));
		assertEquals("not cancelled", act("click 0"));
		assertEquals(Material.DIAMOND_SWORD, player.getItemInHand().getType());
		assertEquals("Chest", player.getOpenInventory().getName());
	}
	
}
