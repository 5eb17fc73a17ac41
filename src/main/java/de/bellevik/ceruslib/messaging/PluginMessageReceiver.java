/*
 * Listens on incoming plugin messaging channels and hands each message's payload to callbacks
 * keyed by channel and sub-channel. Channels are registered at once through register(String), or
 * queued with autoRegister and registered in bulk later, when PluginMessageReceiverRegistry calls
 * the package-private register(). Each message is read as two UTF strings, a sub-channel and then
 * a payload. Every waiter whose channel and sub-channel match, ignoring case, gets the payload
 * once and is then removed. The channels list is shared by registration, unregistration and
 * hashCode.
 */
package de.bellevik.ceruslib.messaging;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.PluginMessageListener;

@SuppressWarnings("unused")
public class PluginMessageReceiver implements PluginMessageListener {

    /**
     * Pending one-shot callbacks. Channel keeps the default equals and hashCode, so two
     * awaitResponse calls with the same names add two entries rather than replacing one.
     */
    private Map<Channel, Consumer<String>> waiters;
    private List<String> channels;
    private JavaPlugin plugin;

    /**
     * Creates a PluginMessageReceiver instance
     *
     * @param plugin JavaPlugin
     */
    public PluginMessageReceiver(final JavaPlugin plugin) {
        this.waiters = new HashMap<>();
        this.channels = new ArrayList<>();
        this.plugin = plugin;
    }

    /**
     * Auto registers channels
     *
     * @param channels channels
     */
    public void autoRegister(final String... channels) {
        this.channels.addAll(Arrays.asList(channels));
        // Listener registration for these channels is deferred until
        // PluginMessageReceiverRegistry.register() runs.
        PluginMessageReceiverRegistry.register(this);
    }

    /**
     * Registers a channel
     *
     * @param channel channel
     */
    public void register(final String channel) {
        // Returning early stops the listener from being registered twice for one channel.
        if (this.channels.contains(channel)) return;
        this.plugin.getServer().getMessenger().registerIncomingPluginChannel(this.plugin, channel, this);
        this.channels.add(channel);
    }

    /**
     * Registers all auto register channels
     */
    void register() {
        // Registers with the messenger without changing the channels list, which autoRegister
        // already filled.
        this.channels.forEach(channel -> {
            this.getPlugin().getLogger().info("Registering channel " + channel + " to " + this.getClass().getName() + " (hash: " + this.hashCode() + ")");
            this.plugin.getServer().getMessenger().registerIncomingPluginChannel(this.plugin, channel, this);
        });
    }

    /**
     * Unregisters a channel
     *
     * @param channel channel
     */
    public void unregister(final String channel) {
        if (!this.channels.contains(channel)) return;
        this.plugin.getServer().getMessenger().unregisterIncomingPluginChannel(this.plugin, channel, this);
        this.channels.remove(channel);
    }

    /**
     * Unregisters all channels
     */
    public void unregister() {
        // Iterates over a copy because unregister(String) removes from channels during the loop,
        // which would throw ConcurrentModificationException on the live list.
        new ArrayList<>(this.channels).forEach(this::unregister);
        this.channels.clear();
    }

    /**
     * Registers a Consumer that gets called when a PluginMessage with the given
     * channel and subChannel is received
     *
     * @param channel    channel
     * @param subChannel subChannel
     * @param response   response
     */
    public void awaitResponse(final String channel, final String subChannel, final Consumer<String> response) {
        this.waiters.put(Channel.of(channel, subChannel), response);
    }

    @Override
    public void onPluginMessageReceived(final String channel, final Player player, final byte[] message) {
        final String subChannel;
        final String input;
        // readUTF expects a two-byte length before each string, as written by
        // DataOutputStream.writeUTF. A short or malformed message throws IOException and is
        // dropped after the stack trace.
        try (final DataInputStream stream = new DataInputStream(new ByteArrayInputStream(message))) {
            subChannel = stream.readUTF();
            input = stream.readUTF();
        } catch (final IOException e) {
            e.printStackTrace();
            return;
        }
        // Streams a snapshot of the entries so that removing matched waiters inside forEach does
        // not change the map being iterated.
        new HashSet<>(this.waiters.entrySet()).stream()
                .filter(entry -> entry.getKey().getChannel().equalsIgnoreCase(channel))
                .filter(entry -> entry.getKey().getSubChannel().equalsIgnoreCase(subChannel))
                .forEach(entry -> {
                    entry.getValue().accept(input);
                    this.waiters.remove(entry.getKey());
                });
    }

    /**
     * Gets the JavaPlugin instance
     *
     * @return JavaPlugin
     */
    JavaPlugin getPlugin() {
        return this.plugin;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // With channels "a" (97) and "b" (98): 2 * 195 = 390, so hash = 53 * 7 + 390 = 761. The
        // result changes whenever channels are added or removed.
        hash = 53 * hash + (!this.channels.isEmpty() ? this.channels.size() * this.channels.stream().mapToInt(String::hashCode).sum() : 0);
        hash = 53 * hash + this.getPlugin().getName().hashCode();
        return hash;
    }

    public static class Channel {

        private String channel;
        private String subChannel;

        /**
         * Creates a Channel instance
         *
         * @param channel    channel
         * @param subChannel subChannel
         * @return Channel
         */
        public static Channel of(final String channel, final String subChannel) {
            return new Channel(channel, subChannel);
        }

        /**
         * Constructor
         *
         * @param channel    channel
         * @param subChannel subChannel
         */
        public Channel(final String channel, final String subChannel) {
            this.channel = channel;
            this.subChannel = subChannel;
        }

        /**
         * Gets the main channel
         *
         * @return channel
         */
        public String getChannel() {
            return this.channel;
        }

        /**
         * Gets the sub channel
         *
         * @return subChannel
         */
        public String getSubChannel() {
            return this.subChannel;
        }

    }

}
