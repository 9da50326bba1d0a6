package gameclient;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JRadioButton;

/**
 * Enter on the launcher's radio button of the classic choice selects it, as a click does.
 */
public class ControlKeyListener extends KeyAdapter {
	private final JRadioButton classic;

	public ControlKeyListener(Debug launcher, JRadioButton classic, JRadioButton members) {
		this.classic = classic;
	}

	@Override
	public void keyPressed(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_ENTER)
			classic.doClick();
	}
}
