// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private Server server;
	private File dataFolder;

	public void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if(file.exists()) {
			return;
		}
		dataFolder.mkdirs();
		try(InputStream in = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(in, file.toPath());
		}catch(IOException x) {
			throw new RuntimeException(x);
		}
	}

	public FileConfiguration getConfig() {
		// The file is reread on every call, whereas Bukkit keeps the loaded configuration.
		try(InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) {
			return new FileConfiguration(new Yaml().load(in));
		}catch(IOException x) {
			throw new RuntimeException(x);
		}
	}
}
