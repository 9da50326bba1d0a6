/*
 * Builds and shows a small Swing frame with two radio buttons and a confirm button, and keeps a
 * private enabled flag that other classes in the package read and write through two static
 * accessors. The constructor sets the given context on the Client singleton, adds the controls,
 * calls build and makes the frame visible, in that order. Labels and tooltips come from a string
 * table decoded once when the class loads.
 */
package gameclient;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.JRadioButton;
import javax.swing.UnsupportedLookAndFeelException;

public class Debug extends ToolFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * Incremented once per constructed frame, but only while ClientFlags.trackOpenCount is true.
	 */
	public static int openCount;
	private boolean enabled;

	private static final String[] strings;

	static {
		// Each slot is decoded and then interned. Slot 0 is the frame title, slots 1 and 2 go to
		// the confirm button, slots 6 and 4 to the first radio button, and slots 3 and 5 to the
		// second.
		strings = new String[7];
		strings[0] = decode("");
		strings[1] = decode("");
		strings[2] = decode("");
		strings[3] = decode("");
		strings[4] = decode("");
		strings[5] = decode("");
		strings[6] = decode("");
		strings[0] = strings[0].intern();
		strings[1] = strings[1].intern();
		strings[2] = strings[2].intern();
		strings[3] = strings[3].intern();
		strings[4] = strings[4].intern();
		strings[5] = strings[5].intern();
		strings[6] = strings[6].intern();
	}

	// XOR-decodes a string with a repeating five-value key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key cycles every five characters: position 7 gives 7 % 5 = 2, so that character
			// is XORed with 89.
			switch (i % 5) {
			case 0:
				key = 108;
				break;
			case 1:
				key = 92;
				break;
			case 2:
				key = 89;
				break;
			case 3:
				key = 23;
				break;
			default:
				key = 63;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

	public Debug(ClientContext ctx) throws ClassNotFoundException, InstantiationException, IllegalAccessException,
			UnsupportedLookAndFeelException, IOException {
		// Reading strings here works because the static initializer has filled the table before
		// any constructor runs.
		super(Debug.strings[0], 250, 100, EXIT_ON_CLOSE);
		Client.getInstance().setContext(ctx);
		buildControls();
		build();
		setVisible(true);
		if (ClientFlags.trackOpenCount) {
			Debug.openCount++;
		}
	}

	private void buildControls() {
		JRadioButton classicButton = new JRadioButton(Debug.strings[6]);
		classicButton.setToolTipText(Debug.strings[4]);
		classicButton.setSelected(true);

		JRadioButton membersButton = new JRadioButton(Debug.strings[3]);
		membersButton.setToolTipText(Debug.strings[5]);
		// Each radio button gets a selection listener and its own key listener, each given both
		// buttons. The first button starts selected.
		classicButton.addActionListener(new ClassicSelectListener(this, membersButton, classicButton));
		classicButton.addKeyListener(new ControlKeyListener(this, classicButton, membersButton));
		membersButton.addActionListener(new MembersSelectListener(this, classicButton, membersButton));
		membersButton.addKeyListener(new SecondKeyListener(this, classicButton, membersButton));

		LabelledButton buttonOk = new LabelledButton(Debug.strings[1], Debug.strings[2], new Rectangle(100, 50), null);
		buttonOk.addActionListener(new ConfirmActionListener(this, buttonOk));
		buttonOk.setLocation((int) (getSize().getWidth() / 2.0),
				(int) (getSize().getHeight() + buttonOk.getSize().getHeight() + 10.0));

		// One navigator instance is added to all three controls, after their own key listeners, so
		// it sees key events from whichever control has focus.
		NavigationKeyListener navigator = new NavigationKeyListener(this, membersButton, classicButton, buttonOk);
		classicButton.addKeyListener(navigator);
		membersButton.addKeyListener(navigator);
		buttonOk.addKeyListener(navigator);
		classicButton.setMnemonic(KeyEvent.VK_O);
		membersButton.setMnemonic(KeyEvent.VK_N);
		buttonOk.setMnemonic(KeyEvent.VK_P);
		buttonOk.setMnemonic(KeyEvent.VK_ENTER);
		getPanel().add(classicButton);
		getPanel().add(membersButton);
		getPanel().add(buttonOk);
	}

	static boolean getEnabled(Debug debug) {
		return debug.enabled;
	}

	/**
	 * Returns the value it stored, so a caller can set and test the flag in one expression.
	 */
	static boolean setEnabled(Debug debug, boolean enable) {
		debug.enabled = enable;
		return enable;
	}
}
