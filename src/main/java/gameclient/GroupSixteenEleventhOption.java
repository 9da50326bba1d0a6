/*
 * Teleport destination on key F, sized by OptionsCategory's farming size; its options are null, so
 * it acts through its index pair.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class GroupSixteenEleventhOption implements MenuOption {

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
		return KeyEvent.VK_F;
	}

	@Override
	public String getDescription() {
		return null;
	}

	/**
	 * Position 10 of FARMING; keys D and E hold 8 and 9.
	 */
	@Override
	public int[] getIndex() {
		return new int[] { Skill.indexOf(Skill.FARMING), 10 };
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}
}
