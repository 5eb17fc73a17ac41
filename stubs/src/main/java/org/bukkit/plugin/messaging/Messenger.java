// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.plugin.messaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Hands incoming plugin messages to the
 * listeners of their channel
 */
public class Messenger {

    private final Map<String, List<PluginMessageListener>> listeners = new HashMap<>();

    /**
     * Registers a listener for a channel
     *
     * @param plugin   plugin
     * @param channel  channel
     * @param listener listener
     */
    public void registerIncomingPluginChannel(final JavaPlugin plugin, final String channel, final PluginMessageListener listener) {
        this.listeners.computeIfAbsent(channel, key -> new ArrayList<>()).add(listener);
    }

    /**
     * Unregisters a listener from a channel
     *
     * @param plugin   plugin
     * @param channel  channel
     * @param listener listener
     */
    public void unregisterIncomingPluginChannel(final JavaPlugin plugin, final String channel, final PluginMessageListener listener) {
        this.listeners.getOrDefault(channel, new ArrayList<>()).remove(listener);
    }

    /**
     * Delivers an incoming message to the listeners of its channel
     *
     * @param player  player
     * @param channel channel
     * @param message message
     */
    public void dispatchIncomingMessage(final Player player, final String channel, final byte[] message) {
        new ArrayList<>(this.listeners.getOrDefault(channel, new ArrayList<>())).forEach(listener -> listener.onPluginMessageReceived(channel, player, message));
    }

}
