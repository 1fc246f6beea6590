// Stand-in for the Bukkit server API: events keep one for the API's shape; the stand-in
// PluginManager finds handlers by their parameter type.
package org.bukkit.event;

public class HandlerList {
}
