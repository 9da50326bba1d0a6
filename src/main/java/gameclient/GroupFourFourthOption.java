/*
 * Teleport destination on key D, sized by OptionsCategory's group-four size; its options are null,
 * so it acts through its index pair.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class GroupFourFourthOption implements MenuOption {

	@Override
	public Dimension getDimension() {
		return OptionsCategory.getGroupFourSize();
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
	 * Position 3 of GROUP_FOUR, after keys A, B and C at 0 to 2.
	 */
	@Override
	public int[] getIndex() {
		return new int[] { Skill.indexOf(Skill.GROUP_FOUR), 3 };
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}
}
