/*
 * Handles the plugin's root command: senders without the admin permission get an unauthorized
 * message, and help requests or an empty call show a paged list of registered commands. Any other
 * first argument is passed as a subcommand name, with the remaining arguments, to
 * Util.interperetCommand. Help pages are built from CommandManager's list, eight per page, and
 * each page's lines are stored in a per-listener cache the first time that page is rendered.
 */
package me.trevor1134.mctweaks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.trevor1134.mctweaks.command.CommandManager;
import me.trevor1134.mctweaks.util.NumUtil;
import me.trevor1134.mctweaks.util.StringUtil;
import me.trevor1134.mctweaks.util.Util;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandListener implements CommandExecutor {

	/**
	 * Permission checked before any argument handling; it gates help and subcommand dispatch
	 * alike.
	 */
	private final String MAIN = "mctweaks.admin";
	/**
	 * Read once when the listener is built, so it reflects only the commands registered by then.
	 */
	private final int maxPages = CommandManager.getPages();
	private final MCTweaks plugin;
	/**
	 * Maps a page number to the formatted lines sent for it; a page is rendered from
	 * CommandManager only on its first request.
	 */
	private Cache<Integer, String> cache = new Cache<>();

	public CommandListener(final MCTweaks plugin) {
		this.plugin = plugin;
	}

	@Override
	public final boolean onCommand(final CommandSender sender, final Command cmd, final String label,
			final String[] args) {
		if (sender.hasPermission(MAIN)) {
			// Covers both "/mct" and "/mct help", which show page 1.
			if (args.length == 0 || args.length == 1 && args[0].equalsIgnoreCase("help")) {
				this.sendHelpPage(sender, 1);
				return true;
			} else if (args[0].equalsIgnoreCase("help")) {
				if (args.length == 2) {
					if (NumUtil.isNumeric(args[1])) {
						final int page = Integer.parseInt(args[1]);

						// Valid pages run from 1 to maxPages; zero or negative numbers fall back
						// to page 1 instead of erroring.
						if (page > 0 && page <= this.maxPages) {
							this.sendHelpPage(sender, page);
							return true;
						} else if (page <= 0) {
							this.sendHelpPage(sender, 1);
							return true;
						} else {
							sender.sendMessage(ChatColor.RED + "Unknown help page: " + ChatColor.WHITE + page);
							return true;
						}
					} else {
						// A non-numeric page such as "help abc" also falls back to page 1.
						this.sendHelpPage(sender, 1);
						return true;
					}
				} else {
					// Reached when "help" has more than one argument after it.
					sender.sendMessage(ChatColor.DARK_RED + "Usage: " + ChatColor.WHITE + "/MCTweaks <help> [page]");
					return true;
				}
			} else {
				final String command = args[0];
				// Drops the subcommand name, so "/mct clear x" passes "clear" with cmdArgs ["x"];
				// a lone subcommand gets an empty array.
				final String[] cmdArgs = new String[args.length - 1];

				if (args.length > 1) {
					for (int i = 1; i < args.length; ++i) {
						cmdArgs[i - 1] = args[i];
					}
				}

				Util.interperetCommand(command, this.plugin, sender, cmdArgs);
				return true;
			}
		} else {
			sender.sendMessage(StringUtil.getUnauthorizedMessage(sender.getName(), "help", this.plugin));
		}

		// Only a denied sender reaches here. A false return lets Bukkit show the plugin.yml usage.
		return false;
	}

	@SuppressWarnings("boxing")
	private void sendHelpPage(final CommandSender sender, int page) {
		final String out = Theme.BAR_COLOR.toString() //
				+ ChatColor.STRIKETHROUGH //
				+ "-----------  " //
				+ ChatColor.RESET //
				+ Theme.TITLE_COLOR //
				+ " MCTweaks" //
				+ Theme.VERSION_COLOR //
				+ " v" //
				+ this.plugin.getDescription().getVersion() //
				+ " " //
				+ Theme.BAR_COLOR //
				+ ChatColor.STRIKETHROUGH //
				+ "  -----------";
		sender.sendMessage(out);
		// Guards callers that skip onCommand's range checks by clamping out-of-range pages to 1.
		if (page < 0 || page > this.maxPages) {
			page = 1;
		}
		if (this.cache.contains(page)) {
			for (String line : this.cache.getByKey(page)) {
				sender.sendMessage(line);
			}
		} else {
			// Eight commands per page, matching CommandManager; page 2 covers indices 8 through
			// 15.
			final int start = (page - 1) * 8;
			final int end = page * 8;

			final List<String> cmd = new ArrayList<>();
			final List<String> desc = new ArrayList<>();

			// Command order follows the map's iteration order, and cached pages keep whatever
			// order they had at first render.
			for (Map.Entry<String, String> entry : CommandManager.getList().entrySet()) {
				cmd.add(entry.getKey());
				desc.add(entry.getValue());
			}

			for (int i = start; i < end; ++i) {
				sender.sendMessage(
						Theme.COMMAND_COLOR + "/MCT " + cmd.get(i) + Theme.SEPERATOR_COLOR + " | " + Theme.DESC_COLOR + desc.get(i));
				// Stores exactly the line just sent so later requests replay it unchanged.
				this.cache.put(page, Theme.COMMAND_COLOR + "/MCT " + cmd.get(i) + Theme.SEPERATOR_COLOR + " | " + Theme.DESC_COLOR
						+ desc.get(i));
				// Stops at the last command, so a final partial page such as 3 of 17 commands
				// sends only index 16.
				if (i == (cmd.size() - 1)) {
					break;
				}
			}
		}
		sender.sendMessage("");
		sender.sendMessage(ChatColor.AQUA + "Page: " + ChatColor.WHITE + page + "/" + this.maxPages);
		sender.sendMessage(Theme.BAR_COLOR.toString() //
				+ ChatColor.STRIKETHROUGH //
				+ "--------------------------------------");
	}

}
