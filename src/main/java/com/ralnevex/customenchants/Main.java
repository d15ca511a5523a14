/*
 * Enables the plug-in by copying the bundled config.yml into the data folder when it is missing,
 * loading it into the static config and calling SignClick.loadEnchants. It then registers
 * SignClick and this class as event listeners.
 */
package com.ralnevex.customenchants;

import com.ralnevex.customenchants.listeners.SignClick;
import com.ralnevex.customenchants.stats.Stats;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	public static FileConfiguration config;

	@Override
	public void onEnable() {
		saveDefaultConfig();
		config = getConfig();
		SignClick.loadEnchants();
		getServer().getPluginManager().registerEvents(new SignClick(this), this);
		getServer().getPluginManager().registerEvents(this, this);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// putIfAbsent keeps the token count of a player who rejoins, and each entry is keyed by
		// the UUID string.
		Stats.players.putIfAbsent(e.getPlayer().getUniqueId().toString(), new Stats());
	}
}
