// Stand-in for the Bukkit API: a chat colour, whose string form is its colour code.
package org.bukkit;

public enum ChatColor {
    RED('c'), BLUE('9'), WHITE('f'), YELLOW('e'), GREEN('a'), DARK_RED('4');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
