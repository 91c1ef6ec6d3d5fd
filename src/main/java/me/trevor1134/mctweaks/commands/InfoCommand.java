/*
 * Sends the plugin version, author, debug-mode state and project page to a sender who gives no
 * arguments; any argument gets the usage line instead.
 */
package me.trevor1134.mctweaks.commands;

import me.trevor1134.mctweaks.MCTweaks;
import me.trevor1134.mctweaks.command.BaseCommand;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class InfoCommand extends BaseCommand {

	public InfoCommand(MCTweaks plugin) {
		super(plugin, "info", "info", "mctweaks.command.info");
	}

	/**
	 * Turns a boolean into a green "enabled." or red "disabled." phrase, followed by white text.
	 */
	private String convertBoolean(boolean b) {
		if (b) {
			return ChatColor.GREEN + "enabled" + ChatColor.WHITE + ".";
		}
		return ChatColor.RED + "disabled" + ChatColor.WHITE + ".";
	}

	@Override
	public boolean runCommand(CommandSender sender, String[] args) {
		if (args.length == 0) {
			sender.sendMessage(getMessageFormat("Plugin Version: " + this.plugin.getDescription().getVersion()));
			sender.sendMessage(getMessageFormat("Plugin Author: " + "ExampleAuthor"));
			sender.sendMessage(
					getMessageFormat("Debug mode: " + this.convertBoolean(this.plugin.getConfig().getBoolean("settings.debug-mode"))));
			sender.sendMessage(getMessageFormat("BukkitDev: " + "http://www.dev.bukkit.org/server-plugins/MCTweaks"));
			return true;
		} else {
			sender.sendMessage(getUsageMessage());
			return false;
		}
	}

}
