package gameclient;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JRadioButton;

/**
 * Enter or space on the launcher's radio button of the classic choice selects it.
 */
public class ControlKeyListener extends KeyAdapter {
	private final Debug launcher;
	private final JRadioButton classic;
	private final JRadioButton members;

	public ControlKeyListener(Debug launcher, JRadioButton classic, JRadioButton members) {
		this.launcher = launcher;
		this.classic = classic;
		this.members = members;
	}

	@Override
	public void keyPressed(KeyEvent event) {
		if (event.getKeyCode() != KeyEvent.VK_ENTER && event.getKeyCode() != KeyEvent.VK_SPACE)
			return;
		classic.setSelected(true);
		members.setSelected(false);
		Debug.setEnabled(launcher, false);
	}
}
