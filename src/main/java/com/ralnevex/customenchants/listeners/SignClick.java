/*
 * Handles right-clicks on signs made while holding a pickaxe or the token item whose legacy id is
 * set by the TokenID config key. "[Sell]" signs take the amount on the sign's second line from the
 * hand and add that many tokens to the player's Stats entry. "[Enchant]" signs charge the price on
 * the third line and raise the enchantment named on the second line. Haste, Speed, Nightvision and
 * Explosive are kept as lore lines like "§7Haste 2", while the others go through getEnchant to
 * real enchantments. loadEnchants must run first, and Stats.players must hold an entry keyed by
 * the player's UUID string.
 */
package com.ralnevex.customenchants.listeners;

import com.ralnevex.customenchants.Main;
import com.ralnevex.customenchants.stats.Stats;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SignClick implements Listener {

	/**
	 * Names accepted on an enchant sign's second line, matched case-sensitively after colors are
	 * stripped; loadEnchants appends, so a second call only adds duplicates.
	 */
	public static ArrayList<String> enchants = new ArrayList<String>();
	
	/**
	 * Static, so each new SignClick replaces the instance seen by all of them.
	 */
	protected static Main plugin;
	public SignClick(Main pl) {
		plugin = pl;
	}

	public static void loadEnchants() {
		enchants.add("Haste");
		enchants.add("Speed");
		enchants.add("Nightvision");
		enchants.add("Explosive");
		
		enchants.add("Fortune");
		enchants.add("Silktouch");
		enchants.add("Efficiency");
		enchants.add("Unbreaking");
	}
	
	@EventHandler
	public void onSignClick(PlayerInteractEvent e) {
		// Any other action or held item falls through to the return at the end.
		if((e.getAction() == Action.RIGHT_CLICK_BLOCK) && (e.getPlayer().getItemInHand().getType() == Material.DIAMOND_PICKAXE) ||
				(e.getAction() == Action.RIGHT_CLICK_BLOCK) && (e.getPlayer().getItemInHand().getType() == Material.GOLD_PICKAXE) || 
				(e.getAction() == Action.RIGHT_CLICK_BLOCK) && (e.getPlayer().getItemInHand().getType() == Material.IRON_PICKAXE) || 
				(e.getAction() == Action.RIGHT_CLICK_BLOCK) && (e.getPlayer().getItemInHand().getType() == Material.STONE_PICKAXE) || 
				(e.getAction() == Action.RIGHT_CLICK_BLOCK) && (e.getPlayer().getItemInHand().getType() == Material.WOOD_PICKAXE) || 
				(e.getAction() == Action.RIGHT_CLICK_BLOCK) && (e.getPlayer().getItemInHand().getType() == Material.getMaterial(Main.config.getInt("TokenID")))) {
			Player p = e.getPlayer();
			if(e.getClickedBlock().getState() instanceof Sign) {
				Sign s = (Sign) e.getClickedBlock().getState();
				// The header must match the colored text exactly, ignoring only case.
				if(s.getLine(0).equalsIgnoreCase("§8[§fSell§8]")) {
					// A pickaxe holder on a sell sign returns here without the event being
					// cancelled.
					if(p.getItemInHand().getType() != Material.getMaterial(Main.config.getInt("TokenID"))) {
						return;
					}
					// Selling 32 with 40 in hand leaves 8; with exactly 32 the hand is cleared
					// instead.
					if(p.getItemInHand().getAmount() < Integer.valueOf(ChatColor.stripColor(s.getLine(1)))) {
						p.sendMessage(ChatColor.RED + "Error: You don't have that many items in your hand.");
						return;
					}
					if(p.getItemInHand().getAmount() > Integer.valueOf(ChatColor.stripColor(s.getLine(1)))) {
						p.getInventory().getItemInHand().setAmount(p.getItemInHand().getAmount() - Integer.valueOf(ChatColor.stripColor(s.getLine(1))));
					}else {
						p.setItemInHand(null);
					}
					// Cancelled only after the items are taken, so failed sales leave the click
					// alone.
					e.setCancelled(true);
					Stats.players.get(p.getUniqueId().toString()).setTokens(Stats.players.get(p.getUniqueId().toString()).getTokens() + Integer.valueOf(ChatColor.stripColor(s.getLine(1))));
					p.sendMessage(ChatColor.GREEN + "Success: " + ChatColor.GRAY + "+ " + Integer.valueOf(ChatColor.stripColor(s.getLine(1))) + " token has been added to your account.");
				}else if(s.getLine(0).equalsIgnoreCase("§8[§fEnchant§8]")){
					// Unknown names cancel the click and change nothing.
					if(!enchants.contains(ChatColor.stripColor(s.getLine(1)))) {
						e.setCancelled(true);
						return;
					}
					// Strips colors, dashes and spaces, so "- 50 -" becomes cost 50.
					String price = ChatColor.stripColor(s.getLine(2)).trim().replace("-", "").replace(" ", "");
					int cost = Integer.valueOf(price);
					Stats player = Stats.players.get(p.getUniqueId().toString());
					// Tokens are checked before any change, and every path below deducts only once
					// it succeeds.
					if(player.getTokens() < cost) {
						p.sendMessage(ChatColor.RED + "Error: " + ChatColor.GRAY + "You do not have enough tokens for this enchantment.");
						return;
					}
					if(ChatColor.stripColor(s.getLine(1)).equals("Haste") || ChatColor.stripColor(s.getLine(1)).equals("Speed") || ChatColor.stripColor(s.getLine(1)).equals("Explosive") ||
							ChatColor.stripColor(s.getLine(1)).equals("Nightvision")) {
						// An item with no lore gets a new lore holding just this enchant at level
						// 1.
						if(p.getItemInHand().getItemMeta().getLore() == null) {
							List<String> lore = new ArrayList<String>();
							lore.add(ChatColor.GRAY + ChatColor.stripColor(s.getLine(1)) + " 1");
							p.sendMessage(ChatColor.GREEN + "Success: " + ChatColor.GRAY + "+ 1 " + ChatColor.stripColor(s.getLine(1)) + " enchantment level.");
							ItemStack is = p.getItemInHand();
							ItemMeta im = is.getItemMeta();
							im.setLore(lore);
							Stats.players.get(p.getUniqueId().toString()).setTokens(Stats.players.get(p.getUniqueId().toString()).getTokens() - cost);
							is.setItemMeta(im);
							p.getInventory().setItemInHand(is);
							return;
						}
						// Level comes from the second word of the lore line whose first word names
						// the enchant; a later match overwrites an earlier one, and no match
						// leaves 0.
						int level = 0;
						for(String q : p.getItemInHand().getItemMeta().getLore()) {
							String[] args = q.split(" ");
							if(ChatColor.stripColor(args[0]).equalsIgnoreCase(ChatColor.stripColor(s.getLine(1)))) {
								level = Integer.valueOf(args[1]);
							}
						}
						// Explosive may reach 1000 and the other lore enchants 3, so "Haste 3"
						// gives 4 > 3 and is refused.
						if(!ChatColor.stripColor(s.getLine(1)).equals("Explosive")) {
							if(level + 1 > 3) {
								p.sendMessage(ChatColor.RED + "Error: " + ChatColor.GRAY + "Your pickaxe is already maxed out on this enchantment.");
								return;
							}
						}else {
							if(level + 1 > 1000) {
								p.sendMessage(ChatColor.RED + "Error: " + ChatColor.GRAY + "Your pickaxe is already maxed out on this enchantment.");
								return;
							}
						}
						List<String> lore = p.getInventory().getItemInHand().getItemMeta().getLore();
						p.sendMessage(ChatColor.GREEN + "Success: " + ChatColor.GRAY + "+ 1 " + ChatColor.stripColor(s.getLine(1)) + " enchantment level.");
						Stats.players.get(p.getUniqueId().toString()).setTokens(Stats.players.get(p.getUniqueId().toString()).getTokens() - cost);
						// Removes the exact old line, which is absent when level is 0, then
						// appends the new level at the end of the lore.
						lore.remove(ChatColor.GRAY + ChatColor.stripColor(s.getLine(1)) + " " + level);
						lore.add(ChatColor.GRAY + ChatColor.stripColor(s.getLine(1)) + " " + (level + 1));
						// The edited meta is written back onto the stack and the stack put back in
						// the hand so the new lore sticks.
						ItemStack is = p.getItemInHand();
						ItemMeta im = is.getItemMeta();
						im.setLore(lore);
						is.setItemMeta(im);
						p.getInventory().setItemInHand(is);
						return;
					}
					// Only Fortune, Silktouch, Efficiency and Unbreaking from the list reach this
					// point.
					Enchantment enchantment = getEnchant(ChatColor.stripColor(s.getLine(1)));
					if(p.getInventory().getItemInHand().containsEnchantment(enchantment)) {
						int level = p.getInventory().getItemInHand().getEnchantmentLevel(enchantment);
						// The cap comes from MaxNormalEnchantLevel; addUnsafeEnchantment then
						// allows levels above the vanilla maximum.
						if(level + 1 > Main.config.getInt("MaxNormalEnchantLevel")) {
							p.sendMessage(ChatColor.RED + "Error: " + ChatColor.GRAY + "Your pickaxe is already maxed out on this enchantment.");
							return;
						}
						Stats.players.get(p.getUniqueId().toString()).setTokens(Stats.players.get(p.getUniqueId().toString()).getTokens() - cost);
						p.sendMessage(ChatColor.GREEN + "Success: " + ChatColor.GRAY + "+ 1 " + ChatColor.stripColor(s.getLine(1)) + " enchantment level.");
						p.getInventory().getItemInHand().addUnsafeEnchantment(enchantment, level + 1);
					}else {
						p.sendMessage(ChatColor.GREEN + "Success: " + ChatColor.GRAY + "+ 1 " + ChatColor.stripColor(s.getLine(1)) + " enchantment level.");
						Stats.players.get(p.getUniqueId().toString()).setTokens(Stats.players.get(p.getUniqueId().toString()).getTokens() - cost);
						p.getInventory().getItemInHand().addUnsafeEnchantment(enchantment, 1);
					}
				}
			}
		}else {
			return;
		}
	}
	
	/**
	 * Parses lore the same way as onSignClick but returns the first match, with 0 for no lore,
	 * empty lore or no match.
	 */
	public int getCustomEnchantLevel(ItemStack is, String enchant) {
		if(is.getItemMeta().getLore() == null || is.getItemMeta().getLore().isEmpty()) {
			return 0;
		}

		for(String s : is.getItemMeta().getLore()) {
			String[] args = s.split(" ");
			// lore entries carry a color prefix, e.g. "§7Haste 2"
			if(ChatColor.stripColor(args[0]).equalsIgnoreCase(ChatColor.stripColor(enchant))) {
				return Integer.valueOf(args[1]);
			}
		}
		return 0;
	}
	
	/**
	 * Maps names and aliases to enchantments, ignoring case, and returns null for any other name.
	 */
	public static Enchantment getEnchant(String enchant) {
		if(enchant.equalsIgnoreCase("digspeed")||enchant.equalsIgnoreCase("efficiency")) {
			return Enchantment.DIG_SPEED;
		}
		if(enchant.equalsIgnoreCase("durability")||enchant.equalsIgnoreCase("dura")||enchant.equalsIgnoreCase("unbreaking")) {
			return Enchantment.DURABILITY;
		}
		if(enchant.equalsIgnoreCase("blockslootbonus")||enchant.equalsIgnoreCase("fortune")) {
			return Enchantment.LOOT_BONUS_BLOCKS;
		}
		if(enchant.equalsIgnoreCase("silktouch")) {
			return Enchantment.SILK_TOUCH;
		}
		return null;
	}
}
