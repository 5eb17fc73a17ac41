// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.command;

/**
 * The server's console
 */
public interface ConsoleCommandSender extends CommandSender {
}
