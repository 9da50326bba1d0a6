package gameclient;

import java.awt.Dimension;

/**
 * An entry of the teleport menu: a sub-menu when it has options, else a destination whose index pair goes to the
 * server.
 */
public interface MenuOption {
	/** The entry's box: its width and row height. */
	Dimension getDimension();

	String getName();

	int getShortcutKey();

	String getDescription();

	/** The destination's pair (group, position), or null for a sub-menu. */
	int[] getIndex();

	MenuOption[] getOptions();
}
