/* Stand-in for the Bukkit server API: a task waiting on the scheduler. */
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitTask {

	private final int id;
	private final JavaPlugin owner;
	final Runnable task;
	/**
	 * Ticks between runs; 0 runs the task once.
	 */
	final long period;
	long nextTick;

	BukkitTask(final int id, final JavaPlugin owner, final Runnable task, final long nextTick, final long period) {
		this.id = id;
		this.owner = owner;
		this.task = task;
		this.nextTick = nextTick;
		this.period = period;
	}

	public JavaPlugin getOwner() {
		return this.owner;
	}

	public int getTaskId() {
		return this.id;
	}
}
