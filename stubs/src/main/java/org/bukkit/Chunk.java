/* Stand-in for the Bukkit server API: a chunk of a world. */
package org.bukkit;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class Chunk {

	private final World world;

	Chunk(final World world) {
		this.world = world;
	}

	/**
	 * The chunk leaves its world's loaded chunks; with safe, it stays while a player stands in it.
	 * Nothing is stored on disk, so save changes nothing here.
	 */
	public boolean unload(final boolean save, final boolean safe) {
		if (safe) {
			for (Entity entity : this.world.getEntities()) {
				if (entity instanceof Player && ((Player) entity).getChunk() == this) {
					return false;
				}
			}
		}
		this.world.unload(this);
		return true;
	}
}
