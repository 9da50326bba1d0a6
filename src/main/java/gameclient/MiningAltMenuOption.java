/*
 * Defines a mining-skill tab entry with no child options. Its size is shared with the other mining
 * entry through OptionsCategory.getMiningSize, and its name and description come from a string
 * table that is built when the class loads. It uses shortcut key E and sits in mining slot 4.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class MiningAltMenuOption implements TabEntry {
	private static final String[] strings;

	static {
		String[] encoded = { "", "" };
		strings = new String[encoded.length];
		// Each char is XORed with a key that repeats every five positions. The same scheme is used
		// in the other classes here, but the five keys differ.
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
				case 0:
					key = 15;
					break;
				case 1:
					key = 72;
					break;
				case 2:
					key = 38;
					break;
				case 3:
					key = 127;
					break;
				default:
					key = 42;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			strings[index] = new String(chars).intern();
		}
	}

	@Override
	public Dimension getDimension() {
		return OptionsCategory.getMiningSize();
	}

	@Override
	public String getName() {
		// Unlike the farming entry, the name comes from the first table entry and the description
		// from the second.
		return strings[0];
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_E;
	}

	@Override
	public String getDescription() {
		return strings[1];
	}

	@Override
	public int[] getIndex() {
		// The index pairs mining's skill position with slot 4, one above the other mining entry's
		// slot 3.
		return new int[] { Skill.indexOf(Skill.MINING), 4 };
	}

	@Override
	public TabEntry[] getOptions() {
		// Null means this entry has no sub-options, and callers must check for it.
		return null;
	}

}
