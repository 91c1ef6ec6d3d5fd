/* Stand-in for the Bukkit server API: a command that plugin.yml declares, run by its executor. */
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(final String name) {
		super(name);
	}

	public void setExecutor(final CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(final CommandSender sender, final String label, final String[] args) {
		return this.executor != null && this.executor.onCommand(sender, this, label, args);
	}
}
