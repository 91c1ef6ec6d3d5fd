/* Stand-in for the Bukkit server API: a player online, standing in a chunk of a world. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {

	private final Chunk chunk;
	private final String name;
	private final List<String> permissions;
	private final List<String> received = new ArrayList<>();

	/**
	 * @param permissions The permissions granted to the player.
	 */
	public Player(final World world, final Chunk chunk, final String name, final String... permissions) {
		super(world, EntityType.PLAYER);
		this.chunk = chunk;
		this.name = name;
		this.permissions = Arrays.asList(permissions);
	}

	public Chunk getChunk() {
		return this.chunk;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public boolean hasPermission(final String permission) {
		return this.permissions.contains(permission);
	}

	@Override
	public void sendMessage(final String message) {
		this.received.add(message);
	}

	/**
	 * @return Every message sent to the player, in order.
	 */
	public List<String> getReceived() {
		return this.received;
	}
}
