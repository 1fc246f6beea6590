/*
 * Holds the "mf-enable-trinkets" flag name; isAllow returns false for any player.
 */
package com.renravex.mythicfusion.fusionplugins.worldguard.flags;

import org.bukkit.entity.Player;

public class EnableTrinketsFlag {
    public static final String _FLAG_NAME = "mf-enable-trinkets";

    public static boolean isAllow(Player player) {
        return false;
    }
}
