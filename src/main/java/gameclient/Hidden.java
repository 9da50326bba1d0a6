/*
 * Settings entry on key H, sized by SettingsPanel's large box, with an empty name, no description
 * and no sub-entries.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class Hidden implements TabEntry {

	@Override
	public Dimension getDimension() {
		return SettingsPanel.largeDimension();
	}

	@Override
	public String getName() {
		return "";
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_H;
	}

	@Override
	public String getDescription() {
		return null;
	}

	/**
	 * Shares the first value 22 with the other settings entries; the second value, 9, sets it
	 * apart.
	 */
	@Override
	public int[] getIndex() {
		return new int[] { 22, 9 };
	}

	@Override
	public TabEntry[] getOptions() {
		return null;
	}
}
