// Stand-in for the Bukkit server API: fired once every plug-in is enabled.
package org.bukkit.event.server;

import org.bukkit.event.Event;

public class ServerLoadEvent extends Event {
}
