// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.plugin;

/**
 * A plugin's description
 */
public class PluginDescriptionFile {

    private final String name;

    /**
     * Constructor
     *
     * @param name name
     */
    public PluginDescriptionFile(final String name) {
        this.name = name;
    }

    /**
     * Gets the plugin's name
     *
     * @return name
     */
    public String getName() {
        return this.name;
    }

}
