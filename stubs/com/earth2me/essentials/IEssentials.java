// Stand-in for the EssentialsX API: the Essentials plug-in as other plug-ins see it.
package com.earth2me.essentials;

import org.bukkit.Server;
import org.bukkit.entity.Player;

public interface IEssentials {
    User getUser(Player base);

    Server getServer();
}
