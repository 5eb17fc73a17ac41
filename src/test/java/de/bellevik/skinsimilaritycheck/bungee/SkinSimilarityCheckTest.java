/*
 * Finds the proxy plugin's entry point through the main key of bungee.yml on the classpath and
 * checks that enabling it throws NotImplementedException with the Spigot hint.
 */
package de.bellevik.skinsimilaritycheck.bungee;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mock;

import java.io.InputStream;
import java.util.Map;

import net.md_5.bungee.api.plugin.Plugin;

import org.apache.commons.lang.NotImplementedException;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/**
 * Tests of the proxy plugin
 */
class SkinSimilarityCheckTest {

    /**
     * The main class named in bungee.yml refuses to enable
     *
     * @throws Exception if bungee.yml can't be read
     */
    @Test
    void mainClassRefusesToEnable() throws Exception {
        final Map<String, Object> descriptor;
        try (InputStream stream = this.getClass().getClassLoader().getResourceAsStream("bungee.yml")) {
            descriptor = new Yaml().load(stream);
        }
        // The Mockito mock skips the constructor and so needs no running proxy, while
        // CALLS_REAL_METHODS makes onEnable run its real body.
        final Plugin plugin = (Plugin) mock(Class.forName((String) descriptor.get("main")), CALLS_REAL_METHODS);
        final NotImplementedException e = assertThrows(NotImplementedException.class, plugin::onEnable);
        assertEquals("Please use the Spigot plugin!", e.getMessage());
    }

}
