package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

/**
 * A tab of the teleport menu that shows SettingsPanel's right list.
 */
final class PrayerTab extends BaseOption {

	@Override
	public Dimension getDimension() {
		return new Dimension(100, 13);
	}

	@Override
	public String getName() {
		return "";
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_P;
	}

	@Override
	public TabEntry[] getOptions() {
		return SettingsPanel.rightOptionList();
	}

	@Override
	public String getDescription() {
		return null;
	}
}
