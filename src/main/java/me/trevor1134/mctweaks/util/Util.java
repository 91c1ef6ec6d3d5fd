/*
 * Wires up the plugin's commands. registerCommands records help entries with CommandManager and
 * sets CommandListener as executor for "mctweaks" with alias "mct". interperetCommand maps a
 * subcommand name to a new command object and runs it with the caller's arguments.
 */
package me.trevor1134.mctweaks.util;

import java.util.Arrays;

import me.trevor1134.mctweaks.CommandListener;
import me.trevor1134.mctweaks.MCTweaks;
import me.trevor1134.mctweaks.command.CommandManager;
import me.trevor1134.mctweaks.commands.ClearCommand;
import me.trevor1134.mctweaks.commands.GCCommand;
import me.trevor1134.mctweaks.commands.InfoCommand;
import me.trevor1134.mctweaks.commands.KillMobsCommand;
import me.trevor1134.mctweaks.commands.ListCommand;
import me.trevor1134.mctweaks.commands.RamCommand;
import me.trevor1134.mctweaks.commands.ReloadCommand;
import me.trevor1134.mctweaks.commands.StopAllCommand;
import me.trevor1134.mctweaks.commands.TPSCommand;
import me.trevor1134.mctweaks.commands.UnloadCommand;
import me.trevor1134.mctweaks.commands.UptimeCommand;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * Utility class to run various common functions
 */
public class Util
{
	public static void registerCommands(MCTweaks plugin)
	{
		// Only help text is stored here. Dispatch is decided separately by the switch in
		// interperetCommand.
		CommandManager.registerCommand("TPS", "Check the servers tick rate.");
        CommandManager.registerCommand("help [page]", "Show the help page.");
        CommandManager.registerCommand("unload", "Unload unused chunks.");
        CommandManager.registerCommand("killmobs", "Kill all mobs.");
        CommandManager.registerCommand("info", "View various plugin stats.");
        CommandManager.registerCommand("ram", "View the servers RAM info.");
        CommandManager.registerCommand("clear", "Clear all entities.");
        CommandManager.registerCommand("gc", "Run the garbage collector.");
        CommandManager.registerCommand("stopall", "Stop all pending bukkit tasks.");
        CommandManager.registerCommand("uptime", "View the server uptime.");
        CommandManager.registerCommand("reload", "Reload the configuration file.");
        CommandManager.registerCommand("list", "List all pending tasks and their id's.");
        
        // Lets players type /mct as well as /mctweaks.
        plugin.getCommand("mctweaks").setAliases(Arrays.asList("mct"));
        plugin.getCommand("mctweaks").setExecutor(new CommandListener(plugin));
	}
	
	/**
	 * Aliases are first resolved to their origin name, then lowercased, so "TPS" and "tps" both
	 * reach TPSCommand.
	 */
	public static boolean interperetCommand(String cmd, MCTweaks p, CommandSender s, String[] cmdArgs)
	{
		if(CommandManager.isAlias(cmd))
		{
			cmd = CommandManager.getOrigin(cmd);
		}
		switch(cmd.toLowerCase())
        {
        case "tps": 
        	// A new command instance is built for every dispatch, and none is kept between calls.
        	return new TPSCommand(p).onCommand(s, cmdArgs);
        case "unload":
        	return new UnloadCommand(p).onCommand(s, cmdArgs);
        case "killmobs":
        	return new KillMobsCommand(p).onCommand(s, cmdArgs);
        case "info":
        	return new InfoCommand(p).onCommand(s, cmdArgs);
        case "ram":
        	return new RamCommand(p).onCommand(s, cmdArgs);
        case "clear":
        	return new ClearCommand(p).onCommand(s, cmdArgs);
        case "gc":
        	return new GCCommand(p).onCommand(s, cmdArgs);
        case "stopall":
        	return new StopAllCommand(p).onCommand(s, cmdArgs);
        case "uptime":
        	return new UptimeCommand(p).onCommand(s, cmdArgs);
        case "reload":
        	return new ReloadCommand(p).onCommand(s, cmdArgs);
        case "list":
        	return new ListCommand(p).onCommand(s, cmdArgs);
        // Names with no case get a red "Unknown Command" reply and still return true.
        default:
        	s.sendMessage(ChatColor.RED + "Unknown Command: " + ChatColor.WHITE + cmd);
        	return true;
        }
	}
}
