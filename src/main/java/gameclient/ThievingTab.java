/*
 * Describes a thieving menu option with the thieving size, the G shortcut and no sub-options. Its
 * name and description come from a string table decoded at class load.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class ThievingTab implements MenuOption {

	// Encoded string table
	private static final String[] STRINGS = {
			decode(""), decode("")
	};

	@Override
	public Dimension getDimension() {
		return OptionsCategory.getThievingSize();
	}

	@Override
	public String getName() {
		return STRINGS[1];
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_G;
	}

	@Override
	public String getDescription() {
		return STRINGS[0];
	}

	@Override
	public int[] getIndex() {
		// Uses the same thieving skill index as ThievingSubTab, but with 0 as the second value
		// where that option uses 1.
		return new int[] {
				Skill.indexOf(Skill.THIEVING), 0
		};
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}

	private static String decode(String encoded) {
		final int[] key = { 86, 62, 42, 80, 118 };
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= key[i % key.length];
		}
		return new String(chars).intern();
	}

}
