// Stand-in for the Minecraft server: runs the plug-in for one player (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Bukkit's Server is an interface with no main; here main enables the plugin from plugin.yml,
	 * joins one player, replays hold and click lines from stdin, and prints messages and the hand.
	 */
	public static void main(String[] args) throws Exception {
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		Server server = new Server();
		plugin.init(server, new File("plugins", (String) yml.get("name")));
		plugin.onEnable();
		Player player = new Player();
		server.getPluginManager().callEvent(new PlayerJoinEvent(player));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for(String line = in.readLine(); line != null; line = in.readLine()) {
			String[] a = line.split(" ", 3);
			if(a[0].equals("hold")) {
				player.setItemInHand(new ItemStack(Material.valueOf(a[1]), Integer.parseInt(a[2])));
			}else if(a[0].equals("click")) {
				PlayerInteractEvent e = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new Block(new Sign(line.substring(6).split("\\|"))));
				server.getPluginManager().callEvent(e);
				if(e.isCancelled()) {
					System.out.println("cancelled");
				}
			}
			for(String m : player.getMessages()) {
				System.out.println(ChatColor.stripColor(m));
			}
			player.getMessages().clear();
			System.out.println(ChatColor.stripColor("hand: " + player.getItemInHand()));
		}
	}
}
