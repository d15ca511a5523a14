// Bukkit API stand-in.
package org.bukkit.block;

public class Block {
	private final Object state;

	public Block(Object state) {
		this.state = state;
	}

	/**
	 * Returns the constructor argument as is, not a Bukkit BlockState.
	 */
	public Object getState() {
		return state;
	}
}
