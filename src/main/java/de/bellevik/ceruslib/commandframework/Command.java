package de.bellevik.ceruslib.commandframework;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit command that hands execution to a hook for each sender type and can add itself to the
 * server's command map without plugin.yml.
 */
@SuppressWarnings("unused")
public class Command extends org.bukkit.command.Command {

    private String prefix;
    private String noPermsMessage;
    private JavaPlugin plugin;
    private String command;
    private CommandMap commandMap;

    /**
     * Constructor
     *
     * @param plugin  JavaPlugin
     * @param command Command
     */
    public Command(final JavaPlugin plugin, final String command) {
        // The default prefix is the plugin name plus " > ", for example "MyPlugin > ".
        this(plugin, command, plugin.getDescription().getName() + " > ");
    }

    /**
     * Constructor
     *
     * @param plugin  JavaPlugin
     * @param command Command
     * @param prefix  Prefix
     */
    public Command(final JavaPlugin plugin, final String command, final String prefix) {
        this(plugin, command, prefix, "§cYou do not have one of the needed permissions: §e");
    }

    /**
     * Constructor
     *
     * @param plugin        JavaPlugin
     * @param command       Command
     * @param prefix        Prefix
     * @param noPermsPrefix No Permission Prefix
     */
    public Command(final JavaPlugin plugin, final String command, final String prefix, final String noPermsPrefix) {
        // No aliases by default.
        this(plugin, command, Collections.emptyList(), prefix, noPermsPrefix);
    }

    /**
     * Constructor
     *
     * @param plugin        JavaPlugin
     * @param command       Command
     * @param aliases       Aliases
     * @param prefix        Prefix
     * @param noPermsPrefix No Permission Prefix
     */
    public Command(final JavaPlugin plugin, final String command, final List<String> aliases, final String prefix, final String noPermsPrefix) {
        // The description defaults to an empty string.
        this(plugin, command, aliases, "", prefix, noPermsPrefix);
    }

    /**
     * Constructor
     *
     * @param plugin        JavaPlugin
     * @param command       Command
     * @param aliases       Aliases
     * @param description   Description
     * @param prefix        Prefix
     * @param noPermsPrefix No Permission Prefix
     */
    public Command(final JavaPlugin plugin, final String command, final List<String> aliases, final String description, final String prefix, final String noPermsPrefix) {
        // The usage defaults to an empty string.
        this(plugin, command, aliases, description, "", prefix, noPermsPrefix);
    }

    /**
     * Constructor
     *
     * @param plugin        JavaPlugin
     * @param command       Command
     * @param aliases       Aliases
     * @param description   Description
     * @param usage         Usage
     * @param prefix        Prefix
     * @param noPermsPrefix No Permission Prefix
     */
    public Command(final JavaPlugin plugin, final String command, final List<String> aliases, final String description, final String usage, final String prefix, final String noPermsPrefix) {
        super(command, description, usage, aliases);
        this.plugin = plugin;
        this.command = command;
        this.prefix = prefix;
        // The last constructor argument becomes the no-permission message shown by
        // checkPermission.
        this.noPermsMessage = noPermsPrefix;
        try {
            // The CommandMap is read by reflection from the server's declared "commandMap" field.
            // If that fails, only the stack trace is printed and commandMap stays null, and
            // register() relies on it being set.
            Field commandMapField = Bukkit.getServer().getClass().getDeclaredField("commandMap");
            commandMapField.setAccessible(true);
            this.commandMap = (CommandMap) commandMapField.get(Bukkit.getServer());
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Executes a command
     *
     * @param commandSender Command Sender
     * @param commandLabel  Command Label
     * @param args          Command Args
     * @return Success
     */
    @Override
    public boolean execute(final CommandSender commandSender, final String commandLabel, final String[] args) {
        // Players are checked first and the console second. Any other sender goes to
        // onUnidentifiedCommand. Each call wraps args in a new Arguments.
        if (commandSender instanceof Player) return this.onPlayerCommand((Player) commandSender, this, commandLabel, new Arguments(args));
        if (commandSender instanceof ConsoleCommandSender) return this.onConsoleCommand((ConsoleCommandSender) commandSender, this, commandLabel, new Arguments(args));
        return this.onUnidentifiedCommand(commandSender, this, commandLabel, new Arguments(args));
    }

    /**
     * Gets called when a Console executes a command
     *
     * @param sender       ConsoleCommandSender
     * @param command      Command
     * @param commandLabel Command Label
     * @param args         Arguments
     * @return Success
     */
    public boolean onConsoleCommand(final ConsoleCommandSender sender, final org.bukkit.command.Command command, final String commandLabel, final Arguments args) {
        // Default hooks do nothing and report success. Subclasses override the ones they need.
        return true;
    }

    /**
     * Gets called when an unidentified command sender executes a command
     *
     * @param sender       Command Sender
     * @param command      Command
     * @param commandLabel Command Label
     * @param args         Arguments
     * @return Success
     */
    public boolean onUnidentifiedCommand(final CommandSender sender, final org.bukkit.command.Command command, final String commandLabel, final Arguments args) {
        return true;
    }

    /**
     * Gets called when a Player executes a command
     *
     * @param player       Player
     * @param command      Command
     * @param commandLabel Command Label
     * @param args         Arguments
     * @return Success
     */
    public boolean onPlayerCommand(final Player player, final org.bukkit.command.Command command, final String commandLabel, final Arguments args) {
        return true;
    }

    /**
     * Checks if the given player has one of the given permissions
     *
     * @param player      Player
     * @param permissions Permissions
     * @return True if player has one of the given perms
     */
    public boolean checkPermission(final Player player, final String... permissions) {
        // Holding any one permission is enough. If no permissions are passed, the result is false.
        for (String s : permissions) if (player.hasPermission(s)) return true;
        // A null prefix becomes empty, and a null message falls back to built-in text. "§e" and
        // "§8" are Minecraft colour codes, so the listed permissions show as "§e" entries
        // separated by "§8, ".
        player.sendMessage((this.prefix == null ? "" : this.prefix) + (this.noPermsMessage == null ? "§cDu hast keine der folgenden Rechte: §e" : this.noPermsMessage + "§e") + String.join("§8, §e", permissions));
        return false;
    }

    /**
     * Gets the plugin
     *
     * @return JavaPlugin
     */
    public JavaPlugin getPlugin() {
        return this.plugin;
    }

    /**
     * Gets the command prefix
     *
     * @return Prefix
     */
    public String getPrefix() {
        return this.prefix;
    }

    /**
     * Sets the command prefix
     *
     * @param prefix Prefix
     */
    public void setPrefix(final String prefix) {
        this.prefix = prefix;
    }

    /**
     * Sets the no permission Message
     *
     * @param noPermsMessage Message
     */
    public void setNoPermsMessage(final String noPermsMessage) {
        this.noPermsMessage = noPermsMessage;
    }

    /**
     * Registers the command
     */
    public void register() {
        // The lower-cased plugin name is the fallback prefix. For example, "MyPlugin" gives
        // "myplugin".
        this.commandMap.register(this.plugin.getDescription().getName().toLowerCase(), this);
    }

}
