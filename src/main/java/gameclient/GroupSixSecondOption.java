/*
 * Teleport destination on key B, sized by OptionsCategory's group-six size; its options are null,
 * so it acts through its index pair.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class GroupSixSecondOption implements MenuOption {

	@Override
	public Dimension getDimension() {
		return OptionsCategory.getGroupSixSize();
	}

	@Override
	public String getName() {
		return "";
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_B;
	}

	@Override
	public String getDescription() {
		return null;
	}

	/**
	 * Position 1 of GROUP_SIX, after A at 0.
	 */
	@Override
	public int[] getIndex() {
		return new int[] { Skill.indexOf(Skill.GROUP_SIX), 1 };
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}
}
