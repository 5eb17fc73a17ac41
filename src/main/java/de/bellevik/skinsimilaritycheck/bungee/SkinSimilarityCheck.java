/*
 * Keeps the plugin from running on a BungeeCord proxy: enabling it throws at once.
 */
package de.bellevik.skinsimilaritycheck.bungee;

import net.md_5.bungee.api.plugin.Plugin;

import org.apache.commons.lang.NotImplementedException;

public class SkinSimilarityCheck extends Plugin {

    @Override
    public void onEnable() {
        throw new NotImplementedException("Please use the Spigot plugin!");
    }

}
