package de.bellevik.ceruslib.commandframework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Tests of Command on the stand-in server
 */
class CommandTest {

    private final List<String> calls = new ArrayList<>();
    private Server server;
    private JavaPlugin plugin;

    /**
     * Starts a fresh server with a plugin
     */
    @BeforeEach
    void setUp() {
        this.server = new Server();
        // Bukkit keeps the server in a static, so it is replaced before each test to keep an
        // earlier test's registrations out.
        Bukkit.setServer(this.server);
        this.plugin = new JavaPlugin(new PluginDescriptionFile("MyPlugin")) {
        };
    }

    /**
     * Registers a command "hello" with alias "hi" that records which hook ran with which label and args
     */
    private void registerRecorder() {
        new Command(this.plugin, "hello", List.of("hi"), "", "") {

            @Override
            public boolean onPlayerCommand(final Player player, final org.bukkit.command.Command command, final String commandLabel, final Arguments args) {
                // ArrayList.add returns true, so each recorded call counts as success for
                // dispatchCommand.
                return CommandTest.this.calls.add("player " + commandLabel + " " + String.join(",", args.getArgs()));
            }

            @Override
            public boolean onConsoleCommand(final ConsoleCommandSender sender, final org.bukkit.command.Command command, final String commandLabel, final Arguments args) {
                return CommandTest.this.calls.add("console " + commandLabel + " " + String.join(",", args.getArgs()));
            }

            @Override
            public boolean onUnidentifiedCommand(final CommandSender sender, final org.bukkit.command.Command command, final String commandLabel, final Arguments args) {
                return CommandTest.this.calls.add("other " + commandLabel + " " + String.join(",", args.getArgs()));
            }

        }.register();
    }

    /**
     * A registered command runs under its name, its alias and the plugin's fallback prefix
     */
    @Test
    void registeredCommandRunsUnderNameAliasAndPluginPrefix() {
        this.registerRecorder();
        assertTrue(this.server.dispatchCommand(this.server.getConsoleSender(), "hello a"));
        assertTrue(this.server.dispatchCommand(this.server.getConsoleSender(), "hi b"));
        // The map stores the fallback key as prefix, colon and lowercased name, and looks up the
        // lowercased typed label. This only matches if Command passes the plugin name in
        // lowercase; the hook still sees the label as typed.
        assertTrue(this.server.dispatchCommand(this.server.getConsoleSender(), "myplugin:hello c"));
        assertEquals(List.of("console hello a", "console hi b", "console myplugin:hello c"), this.calls);
        // A Command built without a prefix takes the plugin name followed by " > ".
        assertEquals("MyPlugin > ", new Command(this.plugin, "other").getPrefix());
    }

    /**
     * Each kind of sender reaches its own hook with the typed words
     */
    @Test
    void eachSenderReachesItsHook() {
        this.registerRecorder();
        this.server.dispatchCommand(mock(Player.class), "hello x y");
        // A plain CommandSender is neither Player nor console and lands in onUnidentifiedCommand;
        // with no words after the label, args is empty, giving "other hello " with a trailing
        // space.
        this.server.dispatchCommand(mock(CommandSender.class), "hello");
        assertEquals(List.of("player hello x,y", "other hello "), this.calls);
    }

    /**
     * One permission is enough; without, the player is told which are needed
     */
    @Test
    void checkPermissionTellsThePlayerWhatIsMissing() {
        final Command command = new Command(this.plugin, "hello");
        final Player player = mock(Player.class);
        // Unstubbed calls on the mock return false, so the player holds b only.
        when(player.hasPermission("b")).thenReturn(true);
        assertTrue(command.checkPermission(player, "a", "b"));
        verify(player, never()).sendMessage(anyString());
        assertFalse(command.checkPermission(player, "a", "c"));
        // The missing permissions are listed after the default text, which starts with the plugin
        // prefix.
        verify(player).sendMessage("MyPlugin > §cYou do not have one of the needed permissions: §e§ea§8, §ec");
        command.setPrefix(null);
        command.setNoPermsMessage(null);
        // With prefix and text set to null, the built-in fallback text is sent with no prefix in
        // front.
        assertFalse(command.checkPermission(player, "a"));
        verify(player).sendMessage("§cDu hast keine der folgenden Rechte: §ea");
    }

}
