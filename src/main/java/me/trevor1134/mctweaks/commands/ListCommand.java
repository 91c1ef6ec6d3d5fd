/*
 * Sends one line per pending scheduler task, giving its owning plugin and task id, and returns
 * false whatever the arguments.
 */
package me.trevor1134.mctweaks.commands;

import me.trevor1134.mctweaks.MCTweaks;
import me.trevor1134.mctweaks.command.BaseCommand;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitTask;

public class ListCommand extends BaseCommand {

	public ListCommand(MCTweaks plugin) {
		super(plugin, "list", "list", "mctweaks.command.list");
	}

	@Override
	public boolean runCommand(CommandSender sender, String[] args) {
		for (BukkitTask task : Bukkit.getScheduler().getPendingTasks()) {
			sender.sendMessage(task.getOwner() + ": " + task.getTaskId());
		}
		return false;
	}

}
