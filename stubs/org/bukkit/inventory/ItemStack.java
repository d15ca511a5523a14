// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private ItemMeta meta = new ItemMeta();
	private final Map<Enchantment, Integer> enchantments = new EnumMap<Enchantment, Integer>(Enchantment.class);

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public ItemMeta getItemMeta() {
		// Returns the stored meta itself, whereas Bukkit returns a copy.
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	public boolean containsEnchantment(Enchantment e) {
		return enchantments.containsKey(e);
	}

	public int getEnchantmentLevel(Enchantment e) {
		// An absent enchantment throws NullPointerException here, whereas Bukkit returns 0.
		return enchantments.get(e);
	}

	public void addUnsafeEnchantment(Enchantment e, int level) {
		enchantments.put(e, level);
	}

	public String toString() {
		return type + " " + amount + " " + meta.getLore() + " " + enchantments;
	}
}
