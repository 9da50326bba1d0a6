/*
 * Defines a farming-skill tab entry with no child options. Its size comes from OptionsCategory,
 * and its name and description come from a string table that is built once when the class loads.
 * It uses shortcut key A, and its index pairs the farming skill's position with slot 2.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FarmingMenuOption implements TabEntry {
	private static final String[] strings;

	static {
		String[] encoded = { "", "" };
		strings = new String[encoded.length];
		// Each char is XORed with one of five keys chosen by its position modulo 5, so positions
		// 0, 5, 10 and so on share a key. The decoded result is interned so that equal strings
		// share one instance.
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
				case 0:
					key = 43;
					break;
				case 1:
					key = 3;
					break;
				case 2:
					key = 96;
					break;
				case 3:
					key = 42;
					break;
				default:
					key = 108;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			strings[index] = new String(chars).intern();
		}
	}

	@Override
	public Dimension getDimension() {
		return OptionsCategory.getFarmingSize();
	}

	@Override
	public String getName() {
		// The name is the second table entry and the description is the first, which is the
		// reverse of the order the mining entries use.
		return strings[1];
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_A;
	}

	@Override
	public String getDescription() {
		return strings[0];
	}

	@Override
	public int[] getIndex() {
		// The first element is farming's position as given by Skill.indexOf, and the second is
		// this entry's fixed slot within that skill.
		return new int[] { Skill.indexOf(Skill.FARMING), 2 };
	}

	@Override
	public TabEntry[] getOptions() {
		// Returns null rather than an empty array, so a caller must test for null before
		// iterating.
		return null;
	}

}
