/*
 * Second smithing menu entry: a decoded name and description, shortcut key V, and the size shared
 * with the other smithing entries.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SmithingOption2 implements MenuOption {

	private static final String[] strings;

	@Override
	public Dimension getDimension() {
		return OptionsCategory.getSmithingSize();
	}

	@Override
	public String getName() {
		return strings[0];
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_V;
	}

	@Override
	public String getDescription() {
		return strings[1];
	}

	@Override
	public int[] getIndex() {
		// Pairs the smithing skill's position with 1, matching this entry's slot after
		// SmithingOption in the smithing array.
		return new int[] { Skill.indexOf(Skill.SMITHING), 1 };
	}

	@Override
	public MenuOption[] getOptions() {
		// Null means no child options, so callers must check it before iterating.
		return null;
	}

	// XOR-decodes a string with a repeating five-value key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 44;
				break;
			case 1:
				key = 91;
				break;
			case 2:
				key = 38;
				break;
			case 3:
				key = 123;
				break;
			default:
				key = 48;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

	static {
		// Both slots are filled and interned before any instance method can read them.
		strings = new String[2];
		strings[0] = decode("");
		strings[1] = decode("");
		strings[0] = strings[0].intern();
		strings[1] = strings[1].intern();
	}

}
