// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.command;

/**
 * Who runs a command
 */
public interface CommandSender {

    /**
     * Sends a message to the sender
     *
     * @param message message
     */
    void sendMessage(String message);

    /**
     * Checks a permission
     *
     * @param permission permission
     * @return True if the sender has it
     */
    boolean hasPermission(String permission);

}
