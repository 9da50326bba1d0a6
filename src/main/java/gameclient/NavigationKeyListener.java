/*
 * Arrow keys cycle the focus through classic, members and OK, wrapping around at both ends.
 */
package gameclient;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;

/**
 * Moves the focus between the launcher's three controls with the arrow keys.
 */
public class NavigationKeyListener extends KeyAdapter {
	private final JComponent[] controls;

	public NavigationKeyListener(Debug launcher, JComponent members, JComponent classic, JComponent ok) {
		// The cycle follows this array's order, not the order of the parameters.
		controls = new JComponent[] { classic, members, ok };
	}

	@Override
	public void keyPressed(KeyEvent event) {
		int step = switch (event.getKeyCode()) {
		case KeyEvent.VK_DOWN, KeyEvent.VK_RIGHT -> 1;
		// Adding length - 1 modulo length steps back by one without a negative index: from classic
		// at 0, (0 + 2) % 3 = 2, which is OK.
		case KeyEvent.VK_UP, KeyEvent.VK_LEFT -> controls.length - 1;
		default -> 0;
		};
		if (step == 0)
			return;
		// If the source isn't one of the three controls, the focus doesn't move.
		for (int i = 0; i < controls.length; i++)
			if (controls[i] == event.getSource()) {
				controls[(i + step) % controls.length].requestFocusInWindow();
				return;
			}
	}
}
