/*
 * Describes a thieving menu option with the thieving size, the A shortcut and a name decoded at
 * class load. It has neither a description nor sub-options.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class ThievingSubTab implements MenuOption {

	// Encoded name string
	private static final String NAME = decode("");

	@Override
	public Dimension getDimension() {
		return OptionsCategory.getThievingSize();
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_A;
	}

	@Override
	public String getDescription() {
		// Returns null, not an empty string; unlike ThievingTab, this option has no description.
		return null;
	}

	@Override
	public int[] getIndex() {
		return new int[] {
				Skill.indexOf(Skill.THIEVING), 1
		};
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}

	private static String decode(String encoded) {
		final int[] key = { 100, 124, 103, 8, 92 };
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= key[i % key.length];
		}
		return new String(chars).intern();
	}
}
