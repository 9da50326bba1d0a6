package gameclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The launcher's OK: hands the choice to the client's context, closes the launcher and starts the client.
 */
public class ConfirmActionListener implements ActionListener {
	private final Debug launcher;

	public ConfirmActionListener(Debug launcher, LabelledButton ok) {
		this.launcher = launcher;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		ClientHub.context.members = Debug.getEnabled(launcher);
		launcher.dispose();
		Client.getInstance().start();
	}
}
