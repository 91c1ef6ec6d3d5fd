/* Stand-in for the Bukkit server API: a world of loaded chunks and entities. */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class World {

	private final List<Chunk> chunks = new ArrayList<>();
	private final List<Entity> entities = new ArrayList<>();

	/**
	 * A world with a square of size by size loaded chunks.
	 */
	World(final int size) {
		for (int i = 0; i < size * size; ++i) {
			this.chunks.add(new Chunk(this));
		}
	}

	/**
	 * @return A copy, so that callers may remove entities while they loop.
	 */
	public List<Entity> getEntities() {
		return new ArrayList<>(this.entities);
	}

	public Chunk[] getLoadedChunks() {
		return this.chunks.toArray(new Chunk[0]);
	}

	public Entity spawnEntity(final EntityType type) {
		return this.addEntity(type.isAlive() ? new LivingEntity(this, type) : new Entity(this, type));
	}

	public <E extends Entity> E addEntity(final E entity) {
		this.entities.add(entity);
		return entity;
	}

	public void removeEntity(final Entity entity) {
		this.entities.remove(entity);
	}

	void unload(final Chunk chunk) {
		this.chunks.remove(chunk);
	}
}
