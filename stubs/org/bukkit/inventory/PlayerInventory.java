// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Keeps only the held item; Bukkit's PlayerInventory is an interface.
 */
public class PlayerInventory {
	private ItemStack hand = new ItemStack(Material.AIR, 0);

	public ItemStack getItemInHand() {
		return hand;
	}

	public void setItemInHand(ItemStack item) {
		hand = item == null ? new ItemStack(Material.AIR, 0) : item;
	}
}
