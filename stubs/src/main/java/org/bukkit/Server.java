/*
 * Stand-in for the Bukkit server API: the server that holds the worlds, the commands, the console
 * and the scheduler, and a main that runs it with one world and the plug-in named by plugin.yml.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final File folder;
	private final List<World> worlds = new ArrayList<>();
	private final List<PluginCommand> commands = new ArrayList<>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	/**
	 * Holds every permission and prints what it is sent, without colour codes.
	 */
	private final CommandSender console = new CommandSender() {
		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean hasPermission(final String permission) {
			return true;
		}

		@Override
		public void sendMessage(final String message) {
			System.out.println(message.replaceAll("\u00A7.", ""));
		}
	};

	/**
	 * @param folder The server's folder; plug-ins keep their data under its plugins/ folder.
	 */
	public Server(final File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}

	public List<World> getWorlds() {
		return new ArrayList<>(this.worlds);
	}

	public World createWorld(final int size) {
		final World world = new World(size);
		this.worlds.add(world);
		return world;
	}

	public BukkitScheduler getScheduler() {
		return this.scheduler;
	}

	public CommandSender getConsoleSender() {
		return this.console;
	}

	public List<Player> getOnlinePlayers() {
		final List<Player> players = new ArrayList<>();
		for (World world : this.worlds) {
			for (Entity entity : world.getEntities()) {
				if (entity instanceof Player) {
					players.add((Player) entity);
				}
			}
		}
		return players;
	}

	/**
	 * @return The command with that name or alias, or null when there is none.
	 */
	public PluginCommand getPluginCommand(final String name) {
		for (PluginCommand command : this.commands) {
			if (command.getName().equalsIgnoreCase(name) || command.getAliases().contains(name.toLowerCase())) {
				return command;
			}
		}
		return null;
	}

	/**
	 * Reads plugin.yml from the classpath, creates its main class, registers its commands with
	 * their aliases and enables it.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin() throws Exception {
		final PluginDescriptionFile description;
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		final JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(new File(this.folder, "plugins"), description.getName()));
		for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			final PluginCommand command = new PluginCommand(entry.getKey());
			if (entry.getValue() != null && entry.getValue().get("aliases") instanceof List<?> aliases) {
				command.setAliases((List<String>) aliases);
			}
			this.commands.add(command);
		}
		plugin.onEnable();
		return plugin;
	}

	/**
	 * Runs a command line, with or without its leading slash, by its name or one of its aliases.
	 */
	public boolean dispatchCommand(final CommandSender sender, final String commandLine) {
		final String[] words = commandLine.trim().replaceFirst("^/", "").split(" +");
		final PluginCommand command = this.getPluginCommand(words[0]);
		if (command != null) {
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		sender.sendMessage("Unknown command: " + words[0]);
		return false;
	}

	/**
	 * Starts a server in the current folder, ticking 20 times a second, and runs each console line
	 * between ticks: "summon TYPE [count]", "stop", or a command.
	 */
	public static void main(final String[] args) throws Exception {
		final Server server = new Server(new File("."));
		final World world = server.createWorld(3);
		final JavaPlugin plugin = server.loadPlugin();
		final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		final Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					lines.add(line);
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		long next = System.nanoTime();
		while (true) {
			try {
				server.getScheduler().tick();
				for (String line = lines.poll(); line != null; line = lines.poll()) {
					final String[] words = line.trim().split(" +");
					if (words[0].equals("stop")) {
						plugin.onDisable();
						return;
					} else if (words[0].equals("summon")) {
						final EntityType type = EntityType.valueOf(words[1].toUpperCase());
						final int count = words.length > 2 ? Integer.parseInt(words[2]) : 1;
						for (int i = 0; i < count; ++i) {
							world.spawnEntity(type);
						}
						server.console.sendMessage("Summoned " + count + " " + type);
					} else if (!words[0].isEmpty()) {
						server.dispatchCommand(server.console, line);
					}
				}
			} catch (final RuntimeException e) {
				server.console.sendMessage("Error: " + e);
			}
			next += 50_000_000L;
			Thread.sleep(Math.max(0, (next - System.nanoTime()) / 1_000_000L));
		}
	}
}
