/* Stand-in for the Bukkit server API: a plug-in, with its data folder, config.yml and logger. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;

	/**
	 * Called by the server once, before the plug-in is enabled.
	 */
	public final void init(final PluginDescriptionFile description, final File dataFolder) {
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public FileConfiguration getConfig() {
		if (this.config == null) {
			this.reloadConfig();
		}
		return this.config;
	}

	/**
	 * Reads config.yml from the data folder anew.
	 */
	public void reloadConfig() {
		try {
			this.config = FileConfiguration.load(new File(this.dataFolder, "config.yml"));
		} catch (final IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Copies the config.yml that the plug-in ships into its data folder, unless one is there.
	 */
	public void saveDefaultConfig() {
		final File file = new File(this.dataFolder, "config.yml");
		if (file.exists()) {
			return;
		}
		file.getParentFile().mkdirs();
		try (InputStream in = this.getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, file.toPath());
		} catch (final IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Logger getLogger() {
		return Logger.getLogger(this.description.getName());
	}

	public PluginDescriptionFile getDescription() {
		return this.description;
	}

	public PluginCommand getCommand(final String name) {
		return Bukkit.getServer().getPluginCommand(name);
	}

	@Override
	public String toString() {
		return this.description.getName() + " v" + this.description.getVersion();
	}
}
