/*
 * First entry of the fishing menu group: a decoded name and description, shortcut key G, and the
 * size shared with the other fishing entries.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FishingOption implements MenuOption {

	private static final String[] strings;

	@Override
	public Dimension getDimension() {
		return OptionsCategory.getFishingSize();
	}

	@Override
	public String getName() {
		return strings[0];
	}
	
	/**
	 * get the menuoptions
	 */
	@Override
	public MenuOption[] getOptions() {
		// Returns null rather than an empty array, so callers must check it before iterating.
		return null;
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_G;
	}

	@Override
	public String getDescription() {
		return strings[1];
	}

	@Override
	public int[] getIndex() {
		// Pairs the fishing skill's position with 0, which is this entry's slot in the fishing
		// array of OptionsCategory.
		return new int[] { Skill.indexOf(Skill.FISHING), 0 };
	}

	// XOR-decodes a string with a repeating five-value key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 124;
				break;
			case 1:
				key = 49;
				break;
			case 2:
				key = 74;
				break;
			case 3:
				key = 28;
				break;
			default:
				key = 68;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

	static {
		strings = new String[2];
		strings[0] = decode("");
		strings[1] = decode("");
		strings[0] = strings[0].intern();
		strings[1] = strings[1].intern();
	}

}
