/* Stand-in for the Bukkit server API: a thing in a world. */
package org.bukkit.entity;

import org.bukkit.World;

public class Entity {

	private final World world;
	private final EntityType type;

	public Entity(final World world, final EntityType type) {
		this.world = world;
		this.type = type;
	}

	public EntityType getType() {
		return this.type;
	}

	public void remove() {
		this.world.removeEntity(this);
	}
}
