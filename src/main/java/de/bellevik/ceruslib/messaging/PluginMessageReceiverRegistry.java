package de.bellevik.ceruslib.messaging;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("unused")
public class PluginMessageReceiverRegistry {

    /**
     * Receivers queued by autoRegister, shared across all plugins using this class.
     */
    private static Set<PluginMessageReceiver> receivers;

    // Initialize the set
    static {
        receivers = new HashSet<>();
    }

    /**
     * Adds a PluginMessageReceiver to the set
     *
     * @param receiver PluginMessageReceiver
     */
    static void register(final PluginMessageReceiver receiver) {
        receivers.add(receiver);
    }

    /**
     * Initializes all PluginMessageReceiver auto registers
     */
    public static void register() {
        Bukkit.getLogger().info("Registering " + receivers.size() + " receivers (" + receivers.stream().map(receiver -> String.valueOf(receiver.hashCode())).collect(Collectors.joining(", ")) + ")");
        // Iterates over a copy, then empties the queue. Each queued receiver is registered once
        // per call, and later autoRegister calls need another register().
        new HashSet<>(receivers).forEach(PluginMessageReceiver::register);
        receivers.clear();
    }

    /**
     * Gets all PluginMessageReceivers of all plugins
     *
     * @return receivers
     */
    public static Set<PluginMessageReceiver> getReceivers() {
        // Returns a copy, so callers cannot change the queue. The copy is empty after register().
        return new HashSet<>(receivers);
    }

    /**
     * Gets all PluginMessageReceivers of a specified plugin
     *
     * @param plugin Plugin
     * @return receivers
     */
    public static Set<PluginMessageReceiver> getReceivers(final JavaPlugin plugin) {
        // Plugins are matched by name, not by instance.
        return new HashSet<>(receivers).stream()
                .filter(receiver -> receiver.getPlugin().getName().equals(plugin.getName()))
                .collect(Collectors.toSet());
    }

}
