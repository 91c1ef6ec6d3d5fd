/*
 * Cancels every task on the Bukkit scheduler and tells the sender how many were pending.
 */
package me.trevor1134.mctweaks.commands;

import me.trevor1134.mctweaks.MCTweaks;
import me.trevor1134.mctweaks.command.BaseCommand;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class StopAllCommand extends BaseCommand {

	public StopAllCommand(MCTweaks plugin) {
		super(plugin, "stopall", "stopall", "mctweaks.command.stopall");
	}

	@Override
	public boolean runCommand(CommandSender sender, String[] args) {
		if (args.length == 0) {
			// Counted before cancelling, because the pending list is read from the scheduler that
			// the next line clears.
			final int count = Bukkit.getScheduler().getPendingTasks().size();
			Bukkit.getScheduler().cancelAllTasks();
			sender.sendMessage(getExecuteFormat("You have cancelled: " + count + " tasks!"));
			return true;
		} else {
			sender.sendMessage(getUsageMessage());
			return false;
		}

	}

}
