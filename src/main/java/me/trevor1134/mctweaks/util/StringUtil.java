/*
 * Builds the red no-permission reply and, when log-no-perms is set, logs which player was denied
 * which command.
 */
package me.trevor1134.mctweaks.util;

import java.util.logging.Level;

import me.trevor1134.mctweaks.MCTweaks;
import me.trevor1134.mctweaks.Theme;

import org.bukkit.ChatColor;

/**
 * Utility class to handle various string manipulations
 */
public class StringUtil
{
	public static String getUnauthorizedMessage(String p, String cmd, MCTweaks plugin)
	{
		if(plugin.getConfig().getBoolean("log-no-perms"))
		{
			// The logger fills {0} with cmd, while the player name is joined into the text
			// directly.
			plugin.getLogger().log(Level.INFO, "Player " + p + " was denied access to MCTweaks command: {0}", cmd);
		}
		return ChatColor.DARK_AQUA + "MCTweaks: " + ChatColor.RED + Theme.NO_PERMISSION;
	}
}
