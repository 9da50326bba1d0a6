/*
 * Describes the slayer skill option as a tab entry. It has a fixed 130 by 13 size, the M shortcut,
 * and a name and description from a two-slot string table built at class load. Its index pair is
 * the slayer skill's index and 0, and it has no sub-options.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SlayerTabOption implements TabEntry {

	private static final String[] lookupStrings;

	static {
		String encoded, strings[];
		int slot = 0, stage;
		boolean done = false;

		stage = -1;
		strings = new String[2];
		encoded = "";
		// Stage -1 fills slot 0 and stage 0 fills slot 1 and ends the loop; each char is XORed
		// with a key chosen by its position mod 5.
		while (!done) {
			char chars[] = encoded.toCharArray();
			int i = 0;
			while (i < chars.length) {
				int ch = chars[i];
				ch ^= i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 7
						: 47 : 26 : 72 : 53;
				chars[i] = (char) ch;
				i++;
			}

			String decoded = new String(chars).intern();
			switch (stage) {
			default:
				strings[slot] = decoded;
				stage = 0;
				slot = 1;
				encoded = "";
				break;

			case 0:
				strings[slot] = decoded;
				done = true;
				break;
			}
		}
		lookupStrings = strings;
	}

	SlayerTabOption() {
	}

	@Override
	public Dimension getDimension() {
		return new Dimension(130, 13);
	}

	@Override
	public String getName() {
		return lookupStrings[0];
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_M;
	}

	@Override
	public String getDescription() {
		return lookupStrings[1];
	}

	@Override
	public int[] getIndex() {
		// A new array is built on each call, so a caller can change it without affecting later
		// results.
		return new int[] { Skill.indexOf(Skill.SLAYER), 0 };
	}

	@Override
	public TabEntry[] getOptions() {
		return null;
	}

}
