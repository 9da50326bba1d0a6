package gameclient;

import javax.swing.JRadioButton;

/**
 * The launcher's radio button of the members choice: selecting it clears the other button and sets the choice.
 */
public class MembersSelectListener extends ClassicSelectListener {
	public MembersSelectListener(Debug launcher, JRadioButton other, JRadioButton self) {
		super(launcher, other, self, true);
	}
}
