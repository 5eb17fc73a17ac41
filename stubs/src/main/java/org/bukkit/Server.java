// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.messaging.Messenger;

/**
 * A server with a log, a console, a
 * command map and a messenger, and nothing of a game
 */
public class Server {

    private final Logger logger = Logger.getLogger("Server");
    private final Messenger messenger = new Messenger();
    // ceruslib's Command reads it by reflection under this name.
    private final CommandMap commandMap = new CommandMap();
    private final ConsoleCommandSender consoleSender = new ConsoleCommandSender() {

        @Override
        public void sendMessage(final String message) {
            Server.this.logger.info(message);
        }

        @Override
        public boolean hasPermission(final String permission) {
            return true;
        }

    };

    /**
     * Gets the server's logger
     *
     * @return Logger
     */
    public Logger getLogger() {
        return this.logger;
    }

    /**
     * Gets the messenger
     *
     * @return Messenger
     */
    public Messenger getMessenger() {
        return this.messenger;
    }

    /**
     * Gets the console, whose messages go to the server's log
     *
     * @return ConsoleCommandSender
     */
    public ConsoleCommandSender getConsoleSender() {
        return this.consoleSender;
    }

    /**
     * Runs a typed command line such as "label arg1 arg2"
     *
     * @param sender      sender
     * @param commandLine command line
     * @return True if a command was found and succeeded
     */
    public boolean dispatchCommand(final CommandSender sender, final String commandLine) {
        return this.commandMap.dispatch(sender, commandLine);
    }

}
