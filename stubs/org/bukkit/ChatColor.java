// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
	RED('c'), GREEN('a'), GRAY('7');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "§" + code;
	}

	/**
	 * Drops § plus any next character; Bukkit strips only color codes.
	 */
	public static String stripColor(String s) {
		return s.replaceAll("§.", "");
	}
}
