/*
 * Runs a garbage-collection request on a new thread for a sender who gives no arguments and
 * reports it to them. Both messages are sent without waiting for the thread, so the success line
 * appears regardless of when System.gc returns.
 */
package me.trevor1134.mctweaks.commands;

import me.trevor1134.mctweaks.MCTweaks;
import me.trevor1134.mctweaks.command.BaseCommand;

import org.bukkit.command.CommandSender;

public class GCCommand extends BaseCommand {

	public GCCommand(MCTweaks plugin) {
		super(plugin, "gc", "gc", "mctweaks.command.gc");
	}
	
	@Override
	public boolean runCommand(CommandSender sender, String[] args) {
		if (args.length == 0) {
			sender.sendMessage(getMessageFormat("Initiating Garbage Collector..."));
			Thread thread = new Thread(this.collector);
			thread.start();
			// The thread is interrupted right after starting.
			thread.interrupt();
			sender.sendMessage(getMessageFormat("Garbage collector successfully executed!"));
			return true;
		}
		return false;
	}
	
	private Runnable collector = new Runnable() {
		
		@Override
		public void run() {
			System.gc();
		}
	};

}
