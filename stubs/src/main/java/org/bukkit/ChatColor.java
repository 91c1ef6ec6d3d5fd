/* Stand-in for the Bukkit server API: chat colour and format codes. */
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), DARK_AQUA('3'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), GREEN('a'), AQUA('b'), RED('c'), WHITE('f'),
	STRIKETHROUGH('m'), RESET('r');

	private final char code;

	ChatColor(final char code) {
		this.code = code;
	}

	/**
	 * @return The section sign and the code letter.
	 */
	@Override
	public String toString() {
		return "\u00A7" + this.code;
	}
}
