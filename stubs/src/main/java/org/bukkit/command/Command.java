// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.command;

import java.util.List;

/**
 * A command with a name and aliases
 */
public abstract class Command {

    private final String name;
    private final List<String> aliases;

    /**
     * Constructor
     *
     * @param name         name
     * @param description  description, not kept by the stand-in
     * @param usageMessage usage, not kept by the stand-in
     * @param aliases      aliases
     */
    protected Command(final String name, final String description, final String usageMessage, final List<String> aliases) {
        this.name = name;
        this.aliases = aliases;
    }

    /**
     * Executes the command
     *
     * @param sender       sender
     * @param commandLabel label as typed
     * @param args         args
     * @return Success
     */
    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    /**
     * Gets the name
     *
     * @return name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Gets the aliases
     *
     * @return aliases
     */
    public List<String> getAliases() {
        return this.aliases;
    }

}
