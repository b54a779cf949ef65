/*
 * Checks the plug-in's single diamond set through the Server's typed lines. One recipe crafts a
 * sword named with the bare title, a sneaking right-click with omnitool.switch opens one nine-slot
 * menu of five diamond tools, and a menu click swaps the held tool. Each test gets a new Server,
 * set as Bukkit's, before @Before loads the plug-in.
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
    /**
     * Row by row: iron blocks flank the sword, pickaxe, spade and axe fill the middle row, and
     * gold blocks flank the hoe.
     */
    static final String CRAFT = "craft IRON_BLOCK DIAMOND_SWORD IRON_BLOCK DIAMOND_PICKAXE DIAMOND_SPADE DIAMOND_AXE GOLD_BLOCK DIAMOND_HOE GOLD_BLOCK";

    Server server = new Server();
    Player player = server.getPlayer();
    Main main;

    @Before
    public void start() throws Exception {
        main = (Main) server.loadPlugin(getClass().getClassLoader());
    }

    String act(String... lines) {
        String said = null;
        for (String line : lines) {
            said = server.act(line);
        }
        return said;
    }

    @Test
    public void startAddsTheRecipeAndFillsTheMenu() {
        assertEquals(1, server.getRecipes().size());
        assertEquals(9, main.toolinv.getSize());
        assertEquals(OMNITOOL, main.toolinv.getName());
        Material[] tools = {Material.DIAMOND_SWORD, Material.DIAMOND_PICKAXE, Material.DIAMOND_SPADE, Material.DIAMOND_AXE, Material.DIAMOND_HOE};
        for (int slot = 0; slot < 5; slot++) {
            assertEquals(tools[slot], main.toolinv.getItem(slot).getType());
        }
        assertNull(main.toolinv.getItem(5));
    }

    @Test
    public void craftGivesTheNamedSwordAndAWrongGridNothing() {
        // Gold blocks turned to iron give a grid that must match no recipe, and the hand stays
        // empty.
        assertEquals("no recipe matches", act(CRAFT.replace("GOLD_BLOCK", "IRON_BLOCK")));
        assertNull(player.getItemInHand());
        act(CRAFT);
        assertEquals(Material.DIAMOND_SWORD, player.getItemInHand().getType());
        assertEquals(OMNITOOL, player.getItemInHand().getItemMeta().getDisplayName());
    }

    @Test
    public void sneakingRightClickOpensTheMenu() {
        act("perm omnitool.switch", "sneak", CRAFT, "right block");
        assertSame(main.toolinv, player.getOpenInventory());
    }

    @Test
    public void clickSwitchesTheHeldToolAndKeepsItsName() {
        act("perm omnitool.switch", "sneak", CRAFT, "right air");
        // Slot 1 holds DIAMOND_PICKAXE, second in the menu's order.
        assertEquals("cancelled", act("click 1"));
        assertEquals(Material.DIAMOND_PICKAXE, player.getItemInHand().getType());
        assertNull(player.getOpenInventory());
        // The switched pickaxe still opens the menu, so its name survived the type change.
        act("right air");
        assertSame(main.toolinv, player.getOpenInventory());
    }

    @Test
    public void stopRemovesTheRecipeAndEmptiesTheMenu() {
        main.onDisable();
        assertEquals(0, server.getRecipes().size());
        assertNull(main.toolinv.getItem(0));
    }

    @Test
    public void nothingOpensWithoutPermissionSneakRightClickAndTheName() {
        // sneak toggles, so the groups in turn lack permission, sneaking, a right click and a held
        // tool.
        act("sneak", CRAFT, "right air");
        act("perm omnitool.switch", "sneak", "right air");
        act("sneak", "left air", "left block");
        act("hold", "right air", "hold DIAMOND_SWORD", "right block");
        // A name made of the title, a colon and a tier, unlike the crafted bare title, must not
        // open the menu either.
        player.setItemInHand(main.setData(new ItemStack(Material.DIAMOND_SWORD), OMNITOOL + ": §bDiamond"));
        act("right air");
        assertNull(player.getOpenInventory());
    }

    @Test
    public void anEmptySlotOwnItemOrAnotherInventoryLeavesTheToolAsItWas() {
        act("perm omnitool.switch", "sneak", CRAFT, "right air");
        assertEquals("cancelled", act("click 5"));
        assertNull(player.getOpenInventory());
        // Raw slot 9 is past the menu, so the click reads the player's own slot 0, which holds the
        // gold block.
        act("give GOLD_BLOCK", "right air", "click 9");
        player.openInventory(Bukkit.createInventory(null, 9, "Chest"));
        assertEquals("not cancelled", act("click 0"));
        assertEquals(Material.DIAMOND_SWORD, player.getItemInHand().getType());
        assertEquals("Chest", player.getOpenInventory().getName());
    }
}
