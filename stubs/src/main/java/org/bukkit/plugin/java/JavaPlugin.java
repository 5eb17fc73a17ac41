// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * A plugin on the running server
 */
public abstract class JavaPlugin {

    private final PluginDescriptionFile description;

    /**
     * Constructor
     *
     * @param description description
     */
    protected JavaPlugin(final PluginDescriptionFile description) {
        this.description = description;
    }

    /**
     * Gets the description
     *
     * @return PluginDescriptionFile
     */
    public PluginDescriptionFile getDescription() {
        return this.description;
    }

    /**
     * Gets the plugin's name
     *
     * @return name
     */
    public String getName() {
        return this.description.getName();
    }

    /**
     * Gets the running server
     *
     * @return Server
     */
    public Server getServer() {
        return Bukkit.getServer();
    }

    /**
     * Gets the plugin's logger
     *
     * @return Logger
     */
    public Logger getLogger() {
        return Logger.getLogger(this.getName());
    }

    /**
     * Gets called when the plugin is enabled
     */
    public void onEnable() {
    }

}
