// Stand-in for the Bukkit API: the colours and formats used, each written as a section sign and its code.
package org.bukkit;

public enum ChatColor {
    DARK_GREEN('2'), DARK_PURPLE('5'), DARK_RED('4'), DARK_GRAY('8'), GRAY('7'), AQUA('b'), YELLOW('e'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
