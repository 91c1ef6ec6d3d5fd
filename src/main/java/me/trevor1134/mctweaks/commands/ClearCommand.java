/*
 * Removes every non-living entity, such as dropped items, from all loaded worlds, sparing types
 * named in the "exempt-entities" config list. Each run first adds exempt types from config, then
 * tallies removed and spared entities per type into two maps. Those maps are shown in debug mode
 * and cleared at the end so counts never carry over between runs.
 */
package me.trevor1134.mctweaks.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.trevor1134.mctweaks.MCTweaks;
import me.trevor1134.mctweaks.command.BaseCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class ClearCommand extends BaseCommand {

	/**
	 * Filled by iterate on each run from the config names.
	 */
	private final List<EntityType> exempt = new ArrayList<>();
	private final Map<String, Integer> ignore = new HashMap<>();
	/**
	 * Per-type counts of removed entities; populated only when an exempt list exists.
	 */
	private final Map<String, Integer> kills = new HashMap<>();

	public ClearCommand(final MCTweaks plugin) {
		super(plugin, "clear", "clear", "mctweaks.command.clear");
	}

	@Override
	public boolean runCommand(final CommandSender sender, final String[] args) {
		if (args.length == 0) {
			this.iterate();

			int removed = 0;
			int ignored = 0;

			for (World world : Bukkit.getServer().getWorlds().toArray(new World[] {})) {
				for (Entity e : world.getEntities()) {
					// Only non-living entities are targeted here; mobs are handled by the killmobs
					// command.
					if (!(e instanceof LivingEntity)) {
						if (!(e instanceof Player)) {
							// With no exemptions, entities are removed without per-type tallies,
							// so the debug lists stay empty.
							if (!this.exempt.isEmpty()) {
								if (this.exempt.contains(e.getType())) {
									++ignored;
									this.manageList(this.ignore, e);
									continue;
								}
								this.manageList(this.kills, e);
								e.remove();
								++removed;

							} else {
								e.remove();
								++removed;
							}
						}
					}
				}
			}

			// Sent through getExecuteFormat, so the run is logged when "log-on-execute" is
			// enabled.
			sender.sendMessage(this.getExecuteFormat("Destroyed " + ChatColor.GOLD + removed + ChatColor.WHITE + " entitie(s)."));
			if (ignored > 0) {
				sender.sendMessage(this.getMessageFormat("Ignored " + ChatColor.GOLD + ignored + ChatColor.WHITE + " entitie(s)."));
			}

			if (this.isDebugMode()) {
				sender.sendMessage("DESTROYED >>");
				for (Map.Entry<String, Integer> entry : this.kills.entrySet()) {
					sender.sendMessage("  " + ChatColor.GRAY + entry.getKey() + ": " + ChatColor.WHITE + entry.getValue());
				}
				sender.sendMessage("");
				sender.sendMessage("IGNORED >>");
				for (Map.Entry<String, Integer> entry : this.ignore.entrySet()) {
					sender.sendMessage("  " + ChatColor.GRAY + entry.getKey() + ": " + ChatColor.WHITE + entry.getValue());
				}
			}
			this.kills.clear();
			this.ignore.clear();
			return true;
		} else {
			sender.sendMessage(this.getUsageMessage());
			return false;
		}
	}

	private void iterate() {
		FileConfiguration config = this.plugin.getConfig();

		// Matches each config name against EntityType names ignoring case, so "item" or "ITEM"
		// both select that type.
		for (String name : config.getStringList("exempt-entities")) {
			for (EntityType e : EntityType.values()) {
				if (e.name().equalsIgnoreCase(name)) {
					this.exempt.add(e);
				}
			}
		}
	}

	private void manageList(final Map<String, Integer> map, final Entity e) {
		// Increments the count for the entity's type string, starting new types at 1.
		if (map.containsKey(e.getType().toString())) {
			int old = map.get(e.getType().toString());
			map.remove(e.getType().toString());
			map.put(e.getType().toString(), old + 1);
		} else {
			map.put(e.getType().toString(), 1);
		}
	}

}
