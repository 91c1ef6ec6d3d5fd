/*
 * Measures the server tick rate by scheduling a task that runs every tick, counting 40 ticks and
 * dividing by the wall-clock time they took. The fields carry state from the command call into
 * that task. The running flag marks a test in progress, and while it is set a new call only echoes
 * the last stored result.
 */
package me.trevor1134.mctweaks.commands;

import java.math.BigDecimal;
import java.math.RoundingMode;

import me.trevor1134.mctweaks.MCTweaks;
import me.trevor1134.mctweaks.command.BaseCommand;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

/**
 * Check the servers TPS
 */
public class TPSCommand extends BaseCommand
{
  /**
   * Wall-clock start in milliseconds, taken when the test is scheduled.
   */
  private long curTime;
  private double oldTime = 0.0;
  private boolean running = false;
  /**
   * Scheduler id, kept so the task can cancel itself after the 40th tick.
   */
  private int task = 0;
  /**
   * Ticks counted so far in the current test.
   */
  private int time = 0;

  public TPSCommand(MCTweaks plugin)
  {
    super(plugin, "tps", "tps", "mctweaks.command.tps");
  }

  public boolean runCommand(final CommandSender s, String[] args)
  {
    if (args.length == 0)
    {
      s.sendMessage(getMessageFormat("Attempting to run TPS test..."));
      if (running)
      {
        s.sendMessage(getExecuteFormat(oldTime + "TPS"));
        return true;
      }
      running = true;
      curTime = System.currentTimeMillis();
      task = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable()
      {
        public void run()
        {
          time += 1;
          if (time == 40)
          {
            long outmils = System.currentTimeMillis();
            time = 0;
            // Worked example: 40 ticks taking 2000 ms gives 2000 / 40 = 50 ms per tick, and 1000 /
            // 50 = 20.0 TPS.
            double t = 1000.0D / ((outmils - curTime) / 40.0D);
            BigDecimal bd = new BigDecimal(t).setScale(2, RoundingMode.HALF_EVEN);
            t = bd.doubleValue();
            // Readings of 21 or more are mirrored about 20, so 21.5 becomes 18.5. Readings from
            // 19.9 up to 21 are snapped to exactly 20.
            if (t >= 21.0D)
            {
              t = 20.0D - (t - 20.0D);
            }
            else if (t >= 19.9D)
            {
              t = 20.0D;
            }
            oldTime = t;
            // Cancelling the task and clearing the flag lets the next call start a fresh test.
            Bukkit.getScheduler().cancelTask(task);
            running = false;
            s.sendMessage(TPSCommand.this.getExecuteFormat("TPS: " + t));
          }
        }
      }
      , 0L, 1L);
    }
    else
    {
      s.sendMessage(getUsageMessage());
    }

    // Both starting a test and printing usage return false. Only the in-progress echo returns
    // true.
    return false;
  }
}
