package gameclient;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JRadioButton;

/**
 * Enter or space on the launcher's radio button of the members choice selects it.
 */
public class SecondKeyListener extends KeyAdapter {
	private final Debug launcher;
	private final JRadioButton classic;
	private final JRadioButton members;

	public SecondKeyListener(Debug launcher, JRadioButton classic, JRadioButton members) {
		this.launcher = launcher;
		this.classic = classic;
		this.members = members;
	}

	@Override
	public void keyPressed(KeyEvent event) {
		if (event.getKeyCode() != KeyEvent.VK_ENTER && event.getKeyCode() != KeyEvent.VK_SPACE)
			return;
		members.setSelected(true);
		classic.setSelected(false);
		Debug.setEnabled(launcher, true);
	}
}
