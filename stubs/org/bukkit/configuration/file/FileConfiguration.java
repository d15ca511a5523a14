// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	public int getInt(String path) {
		// This is a flat key lookup, whereas Bukkit follows dotted paths.
		Object v = values.get(path);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}
}
