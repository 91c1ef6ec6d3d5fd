/* Stand-in for the Bukkit server API: a handful of entity types, living or not. */
package org.bukkit.entity;

public enum EntityType {
	ARROW(false), DROPPED_ITEM(false), EXPERIENCE_ORB(false), ITEM_FRAME(false), PAINTING(false), MINECART(false),
	ZOMBIE(true), CREEPER(true), COW(true), PIG(true), VILLAGER(true), PLAYER(true);

	private final boolean alive;

	EntityType(final boolean alive) {
		this.alive = alive;
	}

	public boolean isAlive() {
		return this.alive;
	}
}
