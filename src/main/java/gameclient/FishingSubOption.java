/*
 * Teleport destination on key B, sized by OptionsCategory's fishing size; its options are null, so
 * it acts through its index pair.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FishingSubOption implements MenuOption {

	@Override
	public Dimension getDimension() {
		return OptionsCategory.getFishingSize();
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
	 * The key is B, but the position in FISHING is 2.
	 */
	@Override
	public int[] getIndex() {
		return new int[] { Skill.indexOf(Skill.FISHING), 2 };
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}
}
