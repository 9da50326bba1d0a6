package gameclient;

import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A button with its text, tool tip, bounds and icon.
 */
public class LabelledButton extends JButton {
	private static final long serialVersionUID = 1L;

	public LabelledButton(String text, String toolTip, Rectangle bounds, Icon icon) {
		super(text, icon);
		setToolTipText(toolTip);
		setBounds(bounds);
	}
}
