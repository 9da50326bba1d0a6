package gameclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

/**
 * The launcher's radio button of the classic choice: selecting it clears the other button and sets the choice.
 */
public class ClassicSelectListener implements ActionListener {
	private final Debug launcher;
	private final JRadioButton other;
	private final JRadioButton self;
	private final boolean members;

	public ClassicSelectListener(Debug launcher, JRadioButton other, JRadioButton self) {
		this(launcher, other, self, false);
	}

	ClassicSelectListener(Debug launcher, JRadioButton other, JRadioButton self, boolean members) {
		this.launcher = launcher;
		this.other = other;
		this.self = self;
		this.members = members;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		self.setSelected(true);
		other.setSelected(false);
		Debug.setEnabled(launcher, members);
	}
}
