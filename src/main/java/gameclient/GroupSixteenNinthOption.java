/*
 * Teleport destination on key D, sized by OptionsCategory's farming size; its options are null, so
 * it acts through its index pair.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class GroupSixteenNinthOption implements MenuOption {

	@Override
	public Dimension getDimension() {
		return OptionsCategory.getFarmingSize();
	}

	@Override
	public String getName() {
		return "";
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_D;
	}

	@Override
	public String getDescription() {
		return null;
	}

	/**
	 * Position 8 of FARMING; keys E and F hold 9 and 10.
	 */
	@Override
	public int[] getIndex() {
		return new int[] { Skill.indexOf(Skill.FARMING), 8 };
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}
}
