/*
 * Teleport destination on key C, sized by OptionsCategory's group-ten size; its options are null,
 * so it acts through its index pair.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class GroupTenThirdOption implements MenuOption {

	@Override
	public Dimension getDimension() {
		return OptionsCategory.getGroupTenSize();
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
	 * Position 2 of GROUP_TEN, after A at 0 and B at 1.
	 */
	@Override
	public int[] getIndex() {
		return new int[] { Skill.indexOf(Skill.GROUP_TEN), 2 };
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}
}
