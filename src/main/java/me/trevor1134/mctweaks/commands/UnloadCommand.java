/*
 * With no arguments, it asks every loaded chunk in every world to unload with saving. It then
 * reports how many unloads succeeded. Any argument gets the usage message instead.
 */
package me.trevor1134.mctweaks.commands;

import me.trevor1134.mctweaks.MCTweaks;
import me.trevor1134.mctweaks.command.BaseCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class UnloadCommand extends BaseCommand
{
  public UnloadCommand(MCTweaks plugin)
  {
    super(plugin, "unload", "unload", "mctweaks.command.unload");
  }

  public boolean runCommand(CommandSender s, String[] args)
  {
    if (args.length == 0)
    {
      int chunkcount = 0;
      for (World world : Bukkit.getServer().getWorlds().toArray(new World[0]))
      {
        for (Chunk chunk : world.getLoadedChunks())
        {
          // Only chunks for which unload returns true are counted. The second flag asks Bukkit to
          // refuse chunks that players are near.
          if (chunk.unload(true, true)) {
            chunkcount++;
          }
        }
      }
      s.sendMessage(getExecuteFormat("Unloaded " + ChatColor.GOLD + chunkcount + ChatColor.WHITE + " unused chunks!"));
      return true;
    }

    s.sendMessage(getUsageMessage());
    return false;
  }
}
