/* Stand-in for the Bukkit server API: the static door to the running server. */
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	private static Server server;

	static void setServer(final Server server) {
		Bukkit.server = server;
	}

	public static Server getServer() {
		return Bukkit.server;
	}

	public static BukkitScheduler getScheduler() {
		return Bukkit.server.getScheduler();
	}

	/**
	 * Sends the message to the console and every player online.
	 */
	public static void broadcastMessage(final String message) {
		Bukkit.server.getConsoleSender().sendMessage(message);
		for (org.bukkit.entity.Player player : Bukkit.server.getOnlinePlayers()) {
			player.sendMessage(message);
		}
	}
}
