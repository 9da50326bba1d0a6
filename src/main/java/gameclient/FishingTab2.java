/*
 * Describes a fishing menu option with no sub-options. Its size comes from OptionsCategory, its
 * name and description from a string table decoded at class load, and its shortcut is the F key.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FishingTab2 implements MenuOption {

	// Encoded string table
	private static final String[] STRINGS = {
			decode(""), decode("")
	};

	@Override
	public Dimension getDimension() {
		return OptionsCategory.getFishingSize();
	}

	@Override
	public String getName() {
		return STRINGS[1];
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_F;
	}

	@Override
	public String getDescription() {
		return STRINGS[0];
	}

	@Override
	public int[] getIndex() {
		return new int[] {
				Skill.indexOf(Skill.FISHING), 3
		};
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}

	/**
	 * XORs each character with the repeating five-value key and interns the result.
	 */
	private static String decode(String encoded) {
		final int[] key = { 23, 94, 59, 84, 108 };
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= key[i % key.length];
		}
		return new String(chars).intern();
	}
}
