// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.plugin.messaging;

import org.bukkit.entity.Player;

/**
 * Receives plugin messages
 */
public interface PluginMessageListener {

    /**
     * Gets called when a message arrives on a registered channel
     *
     * @param channel channel
     * @param player  player
     * @param message message
     */
    void onPluginMessageReceived(String channel, Player player, byte[] message);

}
