/* Stand-in for the Bukkit server API: a command with its name and aliases. */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {

	private final String name;
	private List<String> aliases = new ArrayList<>();

	protected Command(final String name) {
		this.name = name;
	}

	public abstract boolean execute(CommandSender sender, String label, String[] args);

	public String getName() {
		return this.name;
	}

	public List<String> getAliases() {
		return this.aliases;
	}

	public Command setAliases(final List<String> aliases) {
		this.aliases = new ArrayList<>(aliases);
		return this;
	}
}
