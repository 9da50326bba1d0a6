package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

/**
 * A tab of the teleport menu that holds no entries.
 */
final class InventoryTab extends BaseOption {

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
		return KeyEvent.VK_I;
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}

	@Override
	public String getDescription() {
		return null;
	}
}
