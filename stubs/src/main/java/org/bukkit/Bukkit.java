// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit;

import java.util.logging.Logger;

/**
 * Holds the running server
 */
public final class Bukkit {

    private static Server server;

    /**
     * Gets the running server
     *
     * @return Server
     */
    public static Server getServer() {
        return Bukkit.server;
    }

    /**
     * Sets the running server, done by the host's part at start
     *
     * @param server Server
     */
    public static void setServer(final Server server) {
        Bukkit.server = server;
    }

    /**
     * Gets the logger of the running server
     *
     * @return Logger
     */
    public static Logger getLogger() {
        return Bukkit.server.getLogger();
    }

}
