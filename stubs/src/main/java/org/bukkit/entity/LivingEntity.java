/* Stand-in for the Bukkit server API: a mob or a player. */
package org.bukkit.entity;

import org.bukkit.World;

public class LivingEntity extends Entity {

	public LivingEntity(final World world, final EntityType type) {
		super(world, type);
	}
}
