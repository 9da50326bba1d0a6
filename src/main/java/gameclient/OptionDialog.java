package gameclient;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.Icon;

/**
 * Asks the user to pick one of several choices, through {@link OptionPrompt}, and gives the chosen index (-1 when
 * the dialog is closed).
 */
public class OptionDialog extends OptionPrompt {
	private final Object message;
	private final String[] choices;

	public OptionDialog(Component parent, String title, String message, String[] choices, int optionType,
			int messageType, Icon icon) {
		this.message = message;
		this.choices = choices;
	}

	public int showDialog() {
		return Arrays.asList(choices).indexOf(promptInput(message, choices));
	}
}
