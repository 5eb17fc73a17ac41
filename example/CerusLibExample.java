import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import de.bellevik.ceruslib.commandframework.Arguments;
import de.bellevik.ceruslib.commandframework.Command;
import de.bellevik.ceruslib.messaging.PluginMessageReceiver;
import de.bellevik.ceruslib.messaging.PluginMessageReceiverRegistry;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Example of the ceruslib library on the stand-in Bukkit server: the host's part
 */
public class CerusLibExample {

    /**
     * Starts the server, enables the plugin, runs commands and delivers one plugin message
     *
     * @param args unused
     * @throws IOException never
     */
    public static void main(final String[] args) throws IOException {
        final Server server = new Server();
        // Must come before onEnable, since JavaPlugin.getServer reads this static and the
        // command's registration reaches the server's command map through it.
        Bukkit.setServer(server);
        new ExamplePlugin().onEnable();
        // Alex holds every permission, so this sends "Example > Hello world!".
        server.dispatchCommand(new ExamplePlayer("Alex", true), "greet world");
        // Found through the alias; args.contains("vip") is true, so the ending becomes ", welcome
        // back!".
        server.dispatchCommand(new ExamplePlayer("Alex", true), "hi world vip");
        // Bob fails checkPermission, so the hook returns false and dispatchCommand reports false.
        server.dispatchCommand(new ExamplePlayer("Bob", false), "greet world");
        // The map also keys the command as fallback prefix, colon and name; the console hook
        // echoes the label as typed, example:greet.
        server.dispatchCommand(server.getConsoleSender(), "example:greet");
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream stream = new DataOutputStream(bytes);
        // The first string is the sub-channel an awaited response is matched on; the second is the
        // data its callback receives.
        stream.writeUTF("Skin");
        stream.writeUTF("texture-of-Alex");
        // With the Skin wait in place this prints "Skin response: texture-of-Alex"; the null
        // player is only passed on by the messenger.
        server.getMessenger().dispatchIncomingMessage(null, "BungeeCord", bytes.toByteArray());
    }

}

/**
 * A plugin with one command and one plugin message receiver
 */
class ExamplePlugin extends JavaPlugin {

    /**
     * Constructor
     */
    ExamplePlugin() {
        super(new PluginDescriptionFile("Example"));
    }

    @Override
    public void onEnable() {
        new Command(this, "greet", List.of("hi"), "Example > ", "§cYou may not greet: ") {

            @Override
            public boolean onPlayerCommand(final Player player, final org.bukkit.command.Command command, final String commandLabel, final Arguments args) {
                if (!this.checkPermission(player, "example.greet")) return false;
                player.sendMessage(this.getPrefix() + "Hello " + args.get(0).getArgument() + (args.contains("vip") ? ", welcome back!" : "!"));
                return true;
            }

            @Override
            public boolean onConsoleCommand(final ConsoleCommandSender sender, final org.bukkit.command.Command command, final String commandLabel, final Arguments args) {
                sender.sendMessage(this.getPrefix() + "Hello console, you typed " + commandLabel);
                return true;
            }

        }.register();
        final PluginMessageReceiver receiver = new PluginMessageReceiver(this);
        receiver.autoRegister("BungeeCord");
        receiver.awaitResponse("BungeeCord", "Skin", data -> System.out.println("Skin response: " + data));
        // Auto-registered channels receive nothing until this runs, so it has to precede any
        // message.
        PluginMessageReceiverRegistry.register();
    }

}

/**
 * A player who prints what they are sent
 */
class ExamplePlayer implements Player {

    private final String name;
    private final boolean permitted;

    /**
     * Constructor
     *
     * @param name      name
     * @param permitted whether the player has every permission
     */
    ExamplePlayer(final String name, final boolean permitted) {
        this.name = name;
        this.permitted = permitted;
    }

    @Override
    public void sendMessage(final String message) {
        System.out.println("[to " + this.name + "] " + message);
    }

    @Override
    public boolean hasPermission(final String permission) {
        return this.permitted;
    }

}
