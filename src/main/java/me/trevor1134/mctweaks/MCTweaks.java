package me.trevor1134.mctweaks;

import me.trevor1134.mctweaks.run.AutoClean;
import me.trevor1134.mctweaks.util.Util;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: writes the default config, registers the command and starts the
 * auto-clean.
 */
public class MCTweaks extends JavaPlugin {

	/**
	 * When the plug-in was enabled, in milliseconds; UptimeCommand counts from it.
	 */
	public static long bootTime;
	private static MCTweaks instance;

	/**
	 * @return The enabled instance's current configuration, so that a reload reaches every reader.
	 */
	public static FileConfiguration getConfiguration() {
		return MCTweaks.instance.getConfig();
	}

	@Override
	public void onEnable() {
		MCTweaks.instance = this;
		this.saveDefaultConfig();
		MCTweaks.bootTime = System.currentTimeMillis();
		Util.registerCommands(this);
		new AutoClean(this).run();
	}
}
