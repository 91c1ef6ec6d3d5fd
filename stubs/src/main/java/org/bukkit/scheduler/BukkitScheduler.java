/* Stand-in for the Bukkit server API: runs tasks on the server's ticks. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<BukkitTask> tasks = new ArrayList<>();
	private long currentTick;
	private int lastId;

	/**
	 * Runs the task once, delay ticks from now (on the next tick at the soonest).
	 */
	public int scheduleSyncDelayedTask(final JavaPlugin plugin, final Runnable task, final long delay) {
		return this.schedule(plugin, task, delay, 0);
	}

	/**
	 * Runs the task delay ticks from now, then again every period ticks until it is cancelled.
	 */
	public int scheduleSyncRepeatingTask(final JavaPlugin plugin, final Runnable task, final long delay, final long period) {
		return this.schedule(plugin, task, delay, Math.max(1, period));
	}

	private int schedule(final JavaPlugin plugin, final Runnable task, final long delay, final long period) {
		final BukkitTask scheduled = new BukkitTask(++this.lastId, plugin, task, this.currentTick + Math.max(1, delay), period);
		this.tasks.add(scheduled);
		return scheduled.getTaskId();
	}

	public void cancelTask(final int taskId) {
		this.tasks.removeIf(task -> task.getTaskId() == taskId);
	}

	public void cancelAllTasks() {
		this.tasks.clear();
	}

	public List<BukkitTask> getPendingTasks() {
		return new ArrayList<>(this.tasks);
	}

	/**
	 * One server tick: runs every task that is due and still pending, in the order scheduled.
	 */
	public void tick() {
		++this.currentTick;
		for (BukkitTask task : this.getPendingTasks()) {
			if (task.nextTick <= this.currentTick && this.tasks.contains(task)) {
				if (task.period > 0) {
					task.nextTick = this.currentTick + task.period;
				} else {
					this.tasks.remove(task);
				}
				task.task.run();
			}
		}
	}
}
