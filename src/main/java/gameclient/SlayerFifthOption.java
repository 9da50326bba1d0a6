/*
 * A leaf destination whose pair starts with the slayer skill number, on key E and at the slayer
 * box size.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SlayerFifthOption implements TabEntry {

	@Override
	public Dimension getDimension() {
		return OptionsCategory.getSlayerSize();
	}

	@Override
	public String getName() {
		return "";
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_E;
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public int[] getIndex() {
		// SLAYER's ordinal is 11, so this sends 11, 4.
		return new int[] { Skill.indexOf(Skill.SLAYER), 4 };
	}

	@Override
	public TabEntry[] getOptions() {
		return null;
	}
}
