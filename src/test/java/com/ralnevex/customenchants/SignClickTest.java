/*
 * Drives the plug-in end to end through the stub Server with scripts in which each line either
 * puts a stack in hand or clicks a sign whose lines follow, separated by '|'. The tests check the
 * printed messages, the held item and the final token count, and the last test calls SignClick's
 * lookups directly.
 */
package com.ralnevex.customenchants;

import static com.ralnevex.customenchants.listeners.SignClick.getEnchant;
import static org.bukkit.enchantments.Enchantment.*;
import static org.junit.Assert.*;

import com.ralnevex.customenchants.listeners.SignClick;
import com.ralnevex.customenchants.stats.Stats;

import java.io.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class SignClickTest {

	/**
	 * Each constant starts a new script line, and the trailing '|' makes what is appended the
	 * sign's next line, so SELL + 11 gives a sign with the lines [Sell] and 11.
	 */
	static final String SELL = "\nclick §8[§fSell§8]|", ENCHANT = "\nclick §8[§fEnchant§8]|";

	// Runs the stand-in server in target/ on a script; returns its output and the tokens.
	static String run(String script) throws Exception {
		// The map is cleared so that the single entry read by iterator().next() is the player who
		// joined in this run.
		Stats.players.clear();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(script.getBytes("UTF-8")));
		System.setOut(new PrintStream(out));
		Server.main(null);
		return out + "tokens: " + Stats.players.values().iterator().next().getTokens();
	}

	@Test
	public void sell() throws Exception {
		// With 10 emeralds, selling 11 fails, selling 4 leaves 6, and selling 6 empties the hand
		// to AIR. Selling while holding a pickaxe changes nothing, so tokens end at 4 + 6 = 10.
		String out = run("hold EMERALD 10" + SELL + 11 + SELL + 4 + SELL + 6 + "\nhold DIAMOND_PICKAXE 1" + SELL + 1);
		assertTrue(out.contains("hand.\nhand: EMERALD 10"));
		assertTrue(out.contains("account.\nhand: EMERALD 6"));
		assertTrue(out.endsWith("AIR 0 null {}\nhand: DIAMOND_PICKAXE 1 null {}\nhand: DIAMOND_PICKAXE 1 null {}\ntokens: 10"));
	}

	@Test
	public void customEnchants() throws Exception {
		String haste = ENCHANT + "Haste|- 1 -", explosive = ENCHANT + "Explosive|- 1 -";
		// With 9 tokens, Haste climbs to 3 and the fourth click is refused, and Explosive climbs
		// to 4, leaving 2 tokens. That is too few for Speed 3, and Sharpness gets no message but a
		// cancelled event.
		String out = run("hold EMERALD 9" + SELL + 9 + "\nhold DIAMOND_PICKAXE 1" + haste + haste + haste + haste
				+ explosive + explosive + explosive + explosive + ENCHANT + "Speed|- 3 -" + ENCHANT + "Sharpness|- 1 -");
		assertTrue(out.contains("[Haste 1] {}\nSuccess"));
		assertTrue(out.contains("[Haste 3] {}\nError: Your pickaxe is already maxed out"));
		assertTrue(out.endsWith("enough tokens for this enchantment.\nhand: DIAMOND_PICKAXE 1 [Haste 3, Explosive 4] {}\ncancelled\nhand: DIAMOND_PICKAXE 1 [Haste 3, Explosive 4] {}\ntokens: 2"));
	}

	@Test
	public void vanillaEnchantsCappedByConfig() throws Exception {
		// Ten successful Efficiency clicks take DIG_SPEED to 10 and together cost 10 of the 11
		// tokens, and the eleventh click is refused as maxed out.
		String out = run("hold EMERALD 11" + SELL + 11 + "\nhold DIAMOND_PICKAXE 1" + String.join("", Collections.nCopies(11, ENCHANT + "Efficiency|- 1 -")));
		assertTrue(out.contains("{DIG_SPEED=1}\nSuccess"));
		assertTrue(out.endsWith("maxed out on this enchantment.\nhand: DIAMOND_PICKAXE 1 null {DIG_SPEED=10}\ntokens: 1"));
	}

	@Test
	public void levelsAndNames() {
		ItemStack is = new ItemStack(Material.DIAMOND_PICKAXE, 1);
		// No plugin instance is needed for level and name lookups.
		SignClick signClick = new SignClick(null);
		assertEquals(0, signClick.getCustomEnchantLevel(is, "Haste"));
		// This works without setItemMeta only because the stub's getItemMeta returns the stack's
		// own meta, and the level is read from the number after the name in the lore line.
		is.getItemMeta().setLore(Arrays.asList("§7Speed 1", "§7Haste 2"));
		assertEquals(2, signClick.getCustomEnchantLevel(is, "Haste"));
		// getEnchant maps these spellings, including lower-case and shortened forms, and gives
		// null for Sharpness.
		assertEquals(Arrays.asList(DIG_SPEED, DURABILITY, LOOT_BONUS_BLOCKS, SILK_TOUCH, null),
				Arrays.asList(getEnchant("efficiency"), getEnchant("Dura"), getEnchant("Fortune"), getEnchant("Silktouch"), getEnchant("Sharpness")));
	}
}
