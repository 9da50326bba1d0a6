/*
 * Teleport destination on key C, sized by OptionsCategory's group-four size; its options are null,
 * so it acts through its index pair.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class GroupFourThirdOption implements MenuOption {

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
		return KeyEvent.VK_C;
	}

	@Override
	public String getDescription() {
		return null;
	}

	/**
	 * Position 2 of GROUP_FOUR; A and B hold 0 and 1, and D holds 3.
	 */
	@Override
	public int[] getIndex() {
		return new int[] { Skill.indexOf(Skill.GROUP_FOUR), 2 };
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}
}
