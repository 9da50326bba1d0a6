package gameclient;

import java.awt.HeadlessException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * A class for prompting the user an option.
 */
public class OptionPrompt extends JOptionPane {
	private static final String dialogTitle;

  static {
    // Decode the XOR-masked characters of the dialog title.
    char[] chars = "".toCharArray();

    for (int i = 0, l = chars.length; i < l; ++i) {
      chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 0x74 : i % 5 == 1 ? 0x76 : i % 5 == 2 ? 0x62 : i % 5 == 3 ? 0x0f : 0x12));
    }

    // Create new string.
    dialogTitle = new String(chars).intern();
  }

  /**
   * Prompts the user for a selection.
   */
	public String promptInput(Object message, Object[] options) throws HeadlessException {
    int openCount = Debug.openCount;
		JOptionPane pane = new JOptionPane(message, QUESTION_MESSAGE, OK_CANCEL_OPTION, null, options, null);
		pane.setWantsInput(false);
		pane.setMessageType(ERROR_MESSAGE);

		JDialog dialog = pane.createDialog(null, dialogTitle);
		dialog.setVisible(true);
		dialog.dispose();
		dialog.setVisible(false);

		Object chosen = pane.getValue();

    String value = chosen == JOptionPane.UNINITIALIZED_VALUE && openCount == 0 ? null : (String) chosen;

    if (openCount != 0) {
      Settings.toggled = !Settings.toggled;
    }

    return value;
	}
}
