/*
 * Turns the milliseconds since MCTweaks.bootTime into days, hours, minutes and seconds and sends
 * them to the caller.
 */
package me.trevor1134.mctweaks.commands;

import me.trevor1134.mctweaks.MCTweaks;
import me.trevor1134.mctweaks.command.BaseCommand;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * Display the servers uptime
 */
public class UptimeCommand extends BaseCommand
{
  public UptimeCommand(MCTweaks plugin)
  {
    super(plugin, "uptime", "uptime", "mctweaks.command.uptime");
  }

  public boolean runCommand(CommandSender s, String[] args)
  {
    if (args.length == 0)
    {
      long uptime = System.currentTimeMillis() - MCTweaks.bootTime;

      // Each unit is a whole division followed by a modulo into its range. For example, 90061000
      // ms gives 1 day, 1 hour, 1 minute and 1 second.
      int days = (int)(uptime / 86400000L);
      int hours = (int)(uptime / 3600000L % 24L);
      int minutes = (int)(uptime / 60000L % 60L);
      int seconds = (int)(uptime / 1000L % 60L);

      s.sendMessage(ChatColor.GRAY.toString() + days + ChatColor.GOLD + " days " + ChatColor.GRAY + hours + ChatColor.GOLD + " hours " + ChatColor.GRAY + minutes + ChatColor.GOLD + " minutes " + ChatColor.GRAY + seconds + ChatColor.GOLD + " seconds");

      return true;
    }
    // Any argument returns false with no message.
    return false;
  }
}
