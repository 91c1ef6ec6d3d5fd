/*
 * Reports JVM memory to a sender who gives no arguments, with each figure converted from bytes to
 * whole megabytes.
 */
package me.trevor1134.mctweaks.commands;

import me.trevor1134.mctweaks.MCTweaks;
import me.trevor1134.mctweaks.command.BaseCommand;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class RamCommand extends BaseCommand {

	public RamCommand(MCTweaks plugin) {
		super(plugin, "ram", "ram", "mctweaks.command.ram");
	}

	private long freeMem() {
		// Integer division truncates, so 1,572,864 bytes gives 1536 KB and then 1 MB.
		return (Runtime.getRuntime().freeMemory() / 1024) / 1024;
	}

	private long maxMem() {
		return (Runtime.getRuntime().maxMemory() / 1024) / 1024;
	}

	@Override
	public boolean runCommand(CommandSender sender, String[] args) {
		if (args.length == 0) {
			sender.sendMessage(ChatColor.WHITE + "===== " + ChatColor.GRAY + "RAM" + ChatColor.WHITE + " =====");
			sender.sendMessage("Free Memory: " + this.freeMem() + " MB");
			// "Total" shows the maximum heap the JVM may use, while "Allocated" shows the heap
			// currently reserved.
			sender.sendMessage("Total Memory: " + this.maxMem() + " MB");
			sender.sendMessage("Allocated Memory: " + this.totalMem() + " MB");
			return true;
		}
		return false;
	}

	private long totalMem() {
		return (Runtime.getRuntime().totalMemory() / 1024) / 1024;
	}

}
