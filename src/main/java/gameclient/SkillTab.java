/*
 * Describes a tab entry with the small settings size, the N shortcut and no sub-options. Its name
 * and description come from a string table decoded at class load.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SkillTab implements TabEntry {

	// Encoded string table
	private static final String[] STRINGS = {
			decode(""), decode("")
	};

	@Override
	public Dimension getDimension() {
		return SettingsPanel.smallDimension();
	}

	@Override
	public String getName() {
		return STRINGS[1];
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_N;
	}

	@Override
	public String getDescription() {
		return STRINGS[0];
	}

	/**
	 * Two fixed numbers make up this index; it is not derived from Skill as in the skill options.
	 */
	@Override
	public int[] getIndex() {
		return new int[] {
				22, 8
		};
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}

	private static String decode(String encoded) {
		final int[] key = { 91, 1, 67, 18, 36 };
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= key[i % key.length];
		}
		return new String(chars).intern();
	}
}
