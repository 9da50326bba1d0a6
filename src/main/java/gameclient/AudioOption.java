/*
 * A menu entry with no sub-options and no description. It has an empty name, the panel's small
 * size, the A key as its shortcut, and the index pair {22, 2}; getIndex builds a new array on each
 * call.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class AudioOption implements TabEntry {

	@Override
	public Dimension getDimension() {
		return SettingsPanel.smallDimension();
	}

	@Override
	public String getName() {
		return "";
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_A;
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public int[] getIndex() {
		return new int[] { 22, 2 };
	}

	@Override
	public TabEntry[] getOptions() {
		return null;
	}
}
