package gameclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

/**
 * The launcher's radio button of the members choice: selecting it clears the other button and sets the choice.
 */
public class MembersSelectListener implements ActionListener {
	private final Debug launcher;
	private final JRadioButton other;
	private final JRadioButton self;

	public MembersSelectListener(Debug launcher, JRadioButton other, JRadioButton self) {
		this.launcher = launcher;
		this.other = other;
		this.self = self;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		self.setSelected(true);
		other.setSelected(false);
		Debug.setEnabled(launcher, true);
	}
}
