/*
 * Removes every living non-player entity from all loaded worlds unless its type appears in the
 * "exempt-mobs" config list. Removed and spared entities are tallied per type into two maps that
 * are shown in debug mode and cleared at the end of each run.
 */
package me.trevor1134.mctweaks.commands;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.trevor1134.mctweaks.MCTweaks;
import me.trevor1134.mctweaks.command.BaseCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class KillMobsCommand extends BaseCommand {

	private final List<String> exempt;
	private final Map<String, Integer> ignore = new HashMap<>();
	private final Map<String, Integer> kills = new HashMap<>();

	public KillMobsCommand(MCTweaks plugin) {
		super(plugin, "killmobs", "killmobs", "mctweaks.command.killmobs");
		// Read once at construction, so a config reload does not change this list until a new
		// instance is made.
		this.exempt = plugin.getConfig().getStringList("exempt-mobs");
	}

	@Override
	public boolean runCommand(CommandSender sender, String[] args) {
		if (args.length == 0) {
			int removed = 0;
			int ignored = 0;

			for (World world : Bukkit.getServer().getWorlds().toArray(new World[] {})) {
				for (Entity e : world.getEntities()) {
					if (e instanceof LivingEntity) {
						if (!(e instanceof Player)) {
							if (!this.exempt.isEmpty()) {
								// Exemptions are compared against the lowercased type name, so
								// config entries must be lowercase to match, for example "cow".
								String type = e.getType().toString().toLowerCase();
								if (this.exempt.contains(type)) {
									++ignored;
									this.manageList(this.ignore, e);
									continue;
								} else if (!this.ignore.containsKey(e.getType().toString())) {
									this.manageList(this.kills, e);
									e.remove();
									++removed;
								}

							} else {
								e.remove();
								++removed;
							}
						}
					}
				}
			}

			sender.sendMessage(this.getExecuteFormat("Killed " + ChatColor.GOLD + removed + ChatColor.WHITE + " mob(s)."));
			if (ignored > 0) {
				sender.sendMessage(this.getMessageFormat("Ignored " + ChatColor.GOLD + ignored + ChatColor.WHITE + " mob(s)."));
			}

			if (this.isDebugMode()) {
				sender.sendMessage("KILLED >>");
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

	/**
	 * Increments the count for the entity's type string, starting new types at 1.
	 */
	private void manageList(Map<String, Integer> map, Entity e) {
		if (map.containsKey(e.getType().toString())) {
			int old = map.get(e.getType().toString());
			map.remove(e.getType().toString());
			map.put(e.getType().toString(), old + 1);
		} else {
			map.put(e.getType().toString(), 1);
		}
	}

}
