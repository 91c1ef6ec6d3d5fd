package me.trevor1134.mctweaks.command;

import java.util.logging.Level;

import me.trevor1134.mctweaks.MCTweaks;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * Subclasses implement runCommand. onCommand checks the permission and calls runCommand only when
 * the sender holds it.
 */
public abstract class BaseCommand {

	private final String command;
	private final String permission;
	/**
	 * Overwritten on every onCommand call and read by the log lines, so it names the most recent
	 * sender.
	 */
	private String player;
	private final String usage;
	private final String TAG = ChatColor.DARK_AQUA + "MCTweaks: " + ChatColor.GRAY;
	protected final MCTweaks plugin;

	/**
	 * Command options.
	 * 
	 * @param plugin The plugin to build off of.
	 * @param command The command to use.
	 * @param usage The usage help.
	 * @param permission The permission required for this command.
	 */
	public BaseCommand(final MCTweaks plugin, final String command, final String usage, final String permission) {
		this.plugin = plugin;
		this.command = command;
		this.usage = usage;
		this.permission = permission;
	}

	public boolean onCommand(final CommandSender s, final String[] args) {
		this.player = s.getName();

		if (!s.hasPermission(this.permission)) {
			s.sendMessage(this.getUnauthorizedMessage());
			// A denial counts as handled: true is returned and runCommand is skipped.
			return true;
		}

		return this.runCommand(s, args);
	}

	public abstract boolean runCommand(CommandSender sender, String[] args);

	/**
	 * A simple String formatter for success based messaging.
	 * 
	 * @param message The message to show to the player.
	 * @return The properly color-coded String.
	 */
	protected final String getExecuteFormat(final String message) {
		// Logs only when log-on-execute is true. java.util.logging fills {0} with the command
		// name, while the player name is concatenated directly.
		if (MCTweaks.getConfiguration().getBoolean("log-on-execute")) {
			this.plugin.getLogger().log(Level.INFO, "Player " + this.player + " executed the MCTweaks command: {0}", this.command);
		}
		return this.TAG + ChatColor.WHITE + message;
	}

	/**
	 * A simple String formatter for info based messaging.
	 * 
	 * @param message The message to show to the player.
	 * @return The properly color-coded String.
	 */
	protected final String getMessageFormat(final String message) {
		return this.TAG + ChatColor.WHITE + message;
	}

	/**
	 * Get the unauthorized message for this command execution attempt.
	 * 
	 * @return The correctly formatted message.
	 */
	private String getUnauthorizedMessage() {
		// Logs only when log-no-perms is true, using the same {0} substitution for the command
		// name.
		if (MCTweaks.getConfiguration().getBoolean("log-no-perms")) {
			this.plugin.getLogger()
					.log(Level.INFO, "Player " + this.player + " was denied access to MCTweaks command: {0}", this.command);
		}
		return this.TAG + ChatColor.RED + "You do not have permission to use this command!";
	}

	/**
	 * Retrieve the usage string for the base command.
	 * 
	 * @return The properly colored string.
	 */
	protected final String getUsageMessage() {
		// Every usage string is shown with the "/MCT " prefix.
		return ChatColor.RED + "Usage: " + ChatColor.GRAY + "/MCT " + this.usage;
	}

	/**
	 * Check the configuration for an entry "settings.debug-mode".
	 * 
	 * @return True for enabled; false for disabled.
	 */
	protected final boolean isDebugMode() {
		return MCTweaks.getConfiguration().getBoolean("settings.debug-mode");
	}
}
