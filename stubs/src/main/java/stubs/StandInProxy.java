// Stand-in for the BungeeCord proxy, which no registry serves.
package stubs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.PluginManager;

import org.mockito.Mockito;

/**
 * A mocked ProxyServer with a logger
 * and the API's own PluginManager, which loads and enables the plugin jar given as argument
 */
public final class StandInProxy {

    /**
     * Starts the proxy with one plugin jar
     *
     * @param args path of the plugin jar
     * @throws Exception if the jar can't be copied
     */
    public static void main(final String[] args) throws Exception {
        final ProxyServer proxy = Mockito.mock(ProxyServer.class);
        Mockito.when(proxy.getLogger()).thenReturn(Logger.getLogger("Proxy"));
        final PluginManager pluginManager = new PluginManager(proxy);
        Mockito.when(proxy.getPluginManager()).thenReturn(pluginManager);
        ProxyServer.setInstance(proxy);
        // A folder that holds the plugin jar alone.
        final Path folder = Files.createTempDirectory("plugins");
        final Path jar = Path.of(args[0]);
        folder.toFile().deleteOnExit();
        Files.copy(jar, folder.resolve(jar.getFileName())).toFile().deleteOnExit();
        pluginManager.detectPlugins(folder.toFile());
        pluginManager.loadPlugins();
        pluginManager.enablePlugins();
    }

}
