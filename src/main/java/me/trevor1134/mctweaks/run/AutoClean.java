/*
 * Sets up a repeating task that removes every non-living entity from every world, except types
 * named under exempt-entities. run only schedules that task. When warning.enabled is set, each
 * cycle broadcasts a warning and does the sweep one minute later in a delayed task. Otherwise it
 * sweeps at once. Before each sweep, iterate rebuilds the shared exempt list and count is reset,
 * and the total is broadcast if auto-clean.broadcast is set.
 */
package me.trevor1134.mctweaks.run;

import java.util.ArrayList;
import java.util.List;

import me.trevor1134.mctweaks.MCTweaks;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * Runs the automatic entity clean
 */
public class AutoClean implements Runnable
{
  //Minutes
  private final int delay = MCTweaks.getConfiguration().getInt("auto-clean.inverval");

  private final MCTweaks plugin;
  /**
   * Entities removed in the current sweep. It is reset at the start of each sweep so the broadcast
   * covers only that pass.
   */
  private int count;
  /**
   * Rebuilt before every sweep. When it is empty, every non-living entity is removed.
   */
  private final List<EntityType> exempt = new ArrayList<EntityType>();

  public AutoClean(MCTweaks plugin)
  {
    this.plugin = plugin;
  }

  /**
   * Each call schedules another repeating task and keeps no task id. The delay and period are both
   * (auto-clean.inverval - 1) minutes in ticks, so an interval of 5 gives 4 * 20 * 60 = 4800
   * ticks.
   */
  public void run()
  {
    Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable()
    {
      public void run()
      {
        if (MCTweaks.getConfiguration().getBoolean("warning.enabled"))
        {
          Bukkit.broadcastMessage(ChatColor.DARK_AQUA + "MCTweaks: " + ChatColor.RED + "Removing entities in 1 minute!");

          // 1200 ticks is 60 seconds at 20 ticks per second, matching the one-minute warning.
          Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
          {
            public void run()
            {
              count = 0;
              iterate();
              for (World world : Bukkit.getServer().getWorlds().toArray(new World[0]))
              {
                for (Entity e : world.getEntities())
                {
                  // Mobs and players are LivingEntity instances, so only things such as dropped
                  // items and projectiles are removed.
                  if ((!(e instanceof LivingEntity)) && (!(e instanceof Player)))
                  {
                    if (!exempt.isEmpty())
                    {
                      if (!exempt.contains(e.getType()))
                      {
                        e.remove();
                        count += 1;
                      }
                    }
                    else
                    {
                      e.remove();
                      count += 1;
                    }
                  }
                }
              }

              // The flag is read when the sweep runs, so a config change takes effect on the next
              // pass.
              if (MCTweaks.getConfiguration().getBoolean("auto-clean.broadcast"))
              {
                Bukkit.broadcastMessage(ChatColor.DARK_AQUA + "MCTweaks: " + ChatColor.WHITE + "Removed " + ChatColor.GOLD + count + ChatColor.WHITE + " entitie(s)!");
              }

            }

          }, 1200L);
        }
        else
        {
          // Same sweep as the delayed branch, run immediately when warnings are off.
          count = 0;
          iterate();
          for (World world : Bukkit.getServer().getWorlds().toArray(new World[0]))
          {
            for (Entity e : world.getEntities())
            {
              if ((!(e instanceof LivingEntity)) && (!(e instanceof Player)))
              {
                if (!exempt.isEmpty())
                {
                  if (!exempt.contains(e.getType()))
                  {
                    e.remove();
                    count += 1;
                  }
                }
                else
                {
                  e.remove();
                  count += 1;
                }
              }
            }
          }

          if (MCTweaks.getConfiguration().getBoolean("auto-clean.broadcast"))
          {
            Bukkit.broadcastMessage(ChatColor.DARK_AQUA + "MCTweaks: " + ChatColor.WHITE + "Removed " + ChatColor.GOLD + count + ChatColor.WHITE + " entitie(s)!");
          }

        }
      }
    }
    , (this.delay - 1) * 20 * 60, (this.delay - 1) * 20 * 60);
  }

  /**
   * Each configured name is matched case-insensitively against every EntityType name. Names that
   * match nothing are ignored.
   */
  private void iterate()
  {
    FileConfiguration config = plugin.getConfig();
    // Cleared first so that entries removed from the config stop being exempt.
    exempt.clear();
    for (String s : config.getStringList("exempt-entities"))
      for (EntityType e : EntityType.values())
        if (e.name().equalsIgnoreCase(s))
          exempt.add(e);
  }
}
