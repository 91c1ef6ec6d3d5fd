package me.trevor1134.mctweaks.command;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps static registries of command names with their descriptions and of aliases, and derives the
 * help page count from the command registry at eight entries per page.
 */
public class CommandManager {

	private static final int cmdPerPage = 8;

	private static int pages;
	private static final Map<String, String> commands = new HashMap<>();
	private static final Map<String, String> aliases = new HashMap<>();

	public static Map<String, String> getList() {
		return Collections.unmodifiableMap(CommandManager.commands);
	}

	public static int getPages() {
		final int size = CommandManager.commands.size();

		// Rounds up: 17 commands give 17 / 8 = 2 with 1 left over, so 3 pages.
		CommandManager.pages = size / CommandManager.cmdPerPage;
		if (size - CommandManager.cmdPerPage * CommandManager.pages > 0) {
			++CommandManager.pages;
		}

		return CommandManager.pages;
	}

	public static void registerCommand(final String command, final String desc) {
		// A new entry is dropped without notice if its name or its description matches an existing
		// one, ignoring case.
		for (Map.Entry<String, String> entry : CommandManager.commands.entrySet()) {
			if (entry.getValue().equalsIgnoreCase(desc) || entry.getKey().equalsIgnoreCase(command)) {
				return;
			}
		}

		CommandManager.commands.put(command, desc);
	}

	public static boolean isAlias(final String cmd) {
		// Alias names are stored as map values; the lookup lowercases its input first.
		return CommandManager.aliases.containsValue(cmd.toLowerCase());
	}

	public static String getOrigin(final String cmd) {
		// Returns the key whose alias value matches, ignoring case, or null when none does.
		for (Map.Entry<String, String> entry : CommandManager.aliases.entrySet()) {
			if (entry.getValue().equalsIgnoreCase(cmd)) {
				return entry.getKey();
			}
		}
		return null;
	}

}
