package gameclient;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * The client's window shell: the canvas it draws on, the window around it, and the screen's size.
 */
public class ClientContext2 extends Canvas {
	private static final long serialVersionUID = 1L;
	static int mode, state, contextGuard;
	private static ClientContext2 instance;

	/** Set by the setting gameclient.offline: the client then keeps no settings. */
	public boolean offline = Boolean.getBoolean("gameclient.offline");
	public int width = Client.DEFAULT_WIDTH;
	public int height = Client.DEFAULT_HEIGHT;
	JFrame frame;

	protected ClientContext2() {
		instance = this;
	}

	public static ClientContext2 getInstance() {
		return instance;
	}

	public Component getCanvas() {
		return this;
	}

	/** The client's window. */
	public Component getComponent() {
		return frame;
	}

	public static Dimension getScreen() {
		return new Dimension(instance.width, instance.height);
	}
}
