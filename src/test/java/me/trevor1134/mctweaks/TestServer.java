package me.trevor1134.mctweaks;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

/**
 * A stand-in server in a folder of its own, with one world, that loads the plug-in through plugin.yml
 * as the start does.
 */
class TestServer {

	static final String[] ADMIN = { "mctweaks.admin", "mctweaks.command.tps", "mctweaks.command.unload",
			"mctweaks.command.killmobs", "mctweaks.command.info", "mctweaks.command.ram", "mctweaks.command.clear",
			"mctweaks.command.gc", "mctweaks.command.stopall", "mctweaks.command.uptime", "mctweaks.command.reload",
			"mctweaks.command.list" };

	final Server server;
	final World world;
	final File config;
	final List<String> log = new ArrayList<>();

	/**
	 * @param config The config.yml to start with, or null for the one the plug-in ships.
	 */
	TestServer(final Path folder, final String config) throws Exception {
		this.server = new Server(folder.toFile());
		this.world = this.server.createWorld(3);
		this.config = folder.resolve("plugins/MCTweaks/config.yml").toFile();
		if (config != null) {
			this.write(config);
		}
		Logger.getLogger("MCTweaks").addHandler(new Handler() {
			@Override
			public void publish(final LogRecord record) {
				TestServer.this.log.add(new SimpleFormatter().formatMessage(record));
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		this.server.loadPlugin();
	}

	void write(final String config) throws Exception {
		this.config.getParentFile().mkdirs();
		Files.writeString(this.config.toPath(), config);
	}

	/**
	 * A player standing in the world's first chunk.
	 */
	Player join(final String name, final String... permissions) {
		return this.world.addEntity(new Player(this.world, this.world.getLoadedChunks()[0], name, permissions));
	}

	void summon(final EntityType type, final int count) {
		for (int i = 0; i < count; ++i) {
			this.world.spawnEntity(type);
		}
	}

	/**
	 * Runs the line as the player and returns what the player was sent, without colour codes.
	 */
	List<String> run(final Player player, final String line) {
		final int from = player.getReceived().size();
		this.server.dispatchCommand(player, line);
		return TestServer.plain(player.getReceived().subList(from, player.getReceived().size()));
	}

	static List<String> plain(final List<String> messages) {
		final List<String> out = new ArrayList<>();
		for (String message : messages) {
			out.add(message.replaceAll("\u00A7.", ""));
		}
		return out;
	}

	void tick(final int ticks) {
		for (int i = 0; i < ticks; ++i) {
			this.server.getScheduler().tick();
		}
	}

	List<EntityType> types() {
		final List<EntityType> types = new ArrayList<>();
		for (Entity entity : this.world.getEntities()) {
			types.add(entity.getType());
		}
		return types;
	}
}
