/*
 * Three leaf destinations of the section tab, on keys A, B and C; choosing one makes
 * PanelBase.select send its index pair and close the menu.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

/**
 * The destinations of the menu's section tab (SectionOption), group 23.
 */
enum SectionOptions implements MenuOption {
	FIRST(KeyEvent.VK_A), SECOND(KeyEvent.VK_B), THIRD(KeyEvent.VK_C);

	private final int shortcutKey;

	SectionOptions(int shortcutKey) {
		this.shortcutKey = shortcutKey;
	}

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
		return shortcutKey;
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public int[] getIndex() {
		// SECOND gives 23, 1, so reordering the constants changes the pair sent.
		return new int[] { 23, ordinal() };
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}
}
