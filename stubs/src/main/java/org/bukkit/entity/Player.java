// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/**
 * A player as a command sender
 */
public interface Player extends CommandSender {
}
