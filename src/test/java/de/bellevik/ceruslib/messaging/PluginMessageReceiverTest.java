package de.bellevik.ceruslib.messaging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Tests of PluginMessageReceiver and PluginMessageReceiverRegistry on the stand-in server
 */
class PluginMessageReceiverTest {

    private final List<String> received = new ArrayList<>();
    private Server server;
    private JavaPlugin plugin;

    /**
     * Starts a fresh server with a plugin
     */
    @BeforeEach
    void setUp() {
        this.server = new Server();
        Bukkit.setServer(this.server);
        this.plugin = new JavaPlugin(new PluginDescriptionFile("MyPlugin")) {
        };
    }

    /**
     * Makes a receiver that records the channel of each message it receives
     *
     * @return PluginMessageReceiver
     */
    private PluginMessageReceiver recorder() {
        return new PluginMessageReceiver(this.plugin) {

            @Override
            public void onPluginMessageReceived(final String channel, final Player player, final byte[] message) {
                PluginMessageReceiverTest.this.received.add(channel);
            }

        };
    }

    /**
     * Delivers a message of writeUTF strings on a channel
     *
     * @param channel channel
     * @param strings strings
     * @throws IOException never
     */
    private void send(final String channel, final String... strings) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream stream = new DataOutputStream(bytes);
        for (String s : strings) stream.writeUTF(s);
        this.server.getMessenger().dispatchIncomingMessage(null, channel, bytes.toByteArray());
    }

    /**
     * Messages arrive once per channel, and only while it is registered
     *
     * @throws IOException never
     */
    @Test
    void receivesOnlyWhileTheChannelIsRegistered() throws IOException {
        final PluginMessageReceiver receiver = this.recorder();
        receiver.register("a");
        receiver.register("a");
        receiver.register("b");
        this.send("a");
        this.send("b");
        receiver.unregister("a");
        this.send("a");
        this.send("b");
        receiver.unregister();
        this.send("b");
        assertEquals(List.of("a", "b", "b"), this.received);
    }

    /**
     * Auto registered channels are queued until the registry registers them
     *
     * @throws IOException never
     */
    @Test
    void registryRegistersTheQueuedReceivers() throws IOException {
        final PluginMessageReceiver receiver = this.recorder();
        receiver.autoRegister("c");
        this.send("c");
        assertEquals(Set.of(receiver), PluginMessageReceiverRegistry.getReceivers(new JavaPlugin(new PluginDescriptionFile("MyPlugin")) {
        }));
        PluginMessageReceiverRegistry.register();
        assertTrue(PluginMessageReceiverRegistry.getReceivers().isEmpty());
        this.send("c");
        assertEquals(List.of("c"), this.received);
    }

    /**
     * An awaited response runs once for its sub-channel, ignoring case; short payloads are dropped
     *
     * @throws IOException never
     */
    @Test
    void awaitedResponseRunsOnceForItsSubChannel() throws IOException {
        final PluginMessageReceiver receiver = new PluginMessageReceiver(this.plugin);
        receiver.register("BungeeCord");
        receiver.awaitResponse("bungeecord", "Skin", this.received::add);
        receiver.awaitResponse("BungeeCord", "Other", data -> this.received.add("other " + data));
        this.send("BungeeCord", "Skin");
        this.send("BungeeCord", "SKIN", "steve");
        this.send("BungeeCord", "Skin", "alex");
        assertEquals(List.of("steve"), this.received);
        this.send("BungeeCord", "Other", "x");
        assertEquals(List.of("steve", "other x"), this.received);
    }

}
