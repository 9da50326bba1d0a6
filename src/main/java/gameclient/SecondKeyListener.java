package gameclient;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JRadioButton;

/**
 * Enter on the launcher's radio button of the members choice selects it, as a click does.
 */
public class SecondKeyListener extends KeyAdapter {
	private final JRadioButton members;

	public SecondKeyListener(Debug launcher, JRadioButton classic, JRadioButton members) {
		this.members = members;
	}

	@Override
	public void keyPressed(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_ENTER)
			members.doClick();
	}
}
