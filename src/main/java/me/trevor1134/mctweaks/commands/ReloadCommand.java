/*
 * Reloads the plugin configuration from disk when given no arguments and reports it; any argument
 * gets the usage line and still returns true.
 */
package me.trevor1134.mctweaks.commands;

import me.trevor1134.mctweaks.MCTweaks;
import me.trevor1134.mctweaks.command.BaseCommand;

import org.bukkit.command.CommandSender;

public class ReloadCommand extends BaseCommand {
	
	public ReloadCommand(MCTweaks plugin) {
		super(plugin, "reload", "reload", "mctweaks.command.reload");
	}

	@Override
	public boolean runCommand(CommandSender sender, String[] args) {
		if (args.length > 0) {
			sender.sendMessage(getUsageMessage());
			return true;
		}
		this.plugin.reloadConfig();
		sender.sendMessage(getExecuteFormat("You have reloaded the MCTweaks configuration."));
		return true;
	}

}
