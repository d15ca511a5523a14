// Bukkit API stand-in.
package org.bukkit;

public enum Material {
	/**
	 * Only these seven materials exist in this stub.
	 */
	AIR(0), WOOD_PICKAXE(270), STONE_PICKAXE(274), IRON_PICKAXE(257), DIAMOND_PICKAXE(278), GOLD_PICKAXE(285), EMERALD(388);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for(Material m : values()) {
			if(m.id == id) {
				return m;
			}
		}
		return null;
	}
}
