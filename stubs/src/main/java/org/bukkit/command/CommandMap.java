// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds commands by label and runs them
 */
public class CommandMap {

    private final Map<String, Command> knownCommands = new HashMap<>();

    /**
     * Registers a command under its name, each alias and fallbackPrefix:name
     *
     * @param fallbackPrefix fallback prefix
     * @param command        command
     */
    public void register(final String fallbackPrefix, final Command command) {
        this.knownCommands.put(command.getName().toLowerCase(), command);
        command.getAliases().forEach(alias -> this.knownCommands.put(alias.toLowerCase(), command));
        this.knownCommands.put(fallbackPrefix + ":" + command.getName().toLowerCase(), command);
    }

    /**
     * Runs a typed command line, the first word being the label and the others the args
     *
     * @param sender      sender
     * @param commandLine command line
     * @return True if a command was found and succeeded
     */
    public boolean dispatch(final CommandSender sender, final String commandLine) {
        final String[] words = commandLine.split(" ");
        final Command command = this.knownCommands.get(words[0].toLowerCase());
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

}
