/*
 * Holds one player's token count, and the static players map keeps one instance for each joined
 * player, keyed by UUID string.
 */
package com.ralnevex.customenchants.stats;

import java.util.HashMap;

public class Stats {

	public static HashMap<String, Stats> players = new HashMap<String, Stats>();
	
	private int tokens;

	public int getTokens() {
		return tokens;
	}

	public void setTokens(int tokens) {
		this.tokens = tokens;
	}
}
