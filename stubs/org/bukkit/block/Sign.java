// Bukkit API stand-in.
package org.bukkit.block;

public class Sign {
	private final String[] lines;

	public Sign(String... lines) {
		this.lines = lines;
	}

	public String getLine(int i) {
		// An out-of-range index gives "" here, whereas Bukkit throws.
		return i < lines.length ? lines[i] : "";
	}
}
