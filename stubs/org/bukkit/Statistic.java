// Stand-in for the Bukkit server API: the statistics the plug-in reads.
package org.bukkit;

public enum Statistic {
    PLAY_ONE_MINUTE
}
