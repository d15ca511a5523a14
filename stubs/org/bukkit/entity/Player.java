// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player {
	private final UUID id = UUID.randomUUID();
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<String> messages = new ArrayList<String>();

	public UUID getUniqueId() {
		return id;
	}

	public void sendMessage(String message) {
		// Messages are collected here for Server.main to print instead of being sent.
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}
}
