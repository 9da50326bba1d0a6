package gameclient;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * A loading screen: drawn into its back buffer, which {@link #finishFrame} shows on the client's canvas.
 */
public abstract class OverlayBase {
	static boolean altMode, toggle;

	private BufferedImage buffer;
	private int statusValue = -1;

	public abstract void drawProgress(int progress, String text, boolean flag);

	public void draw() {
		drawBackground();
	}

	public void drawBackground() {
		Graphics2D g = getBufferGraphics();
		g.setColor(Color.black);
		g.fillRect(0, 0, buffer.getWidth(), buffer.getHeight());
	}

	public void updateProgress(int progress, int item, int count) {
		show(progress, "");
	}

	public void drawStatus() {
		drawProgress(100, "", false);
	}

	public void drawComplete() {
		drawStatus();
	}

	public void onMouseClick(int x, int y, int button) {
	}

	/** Shows the progress, 0 to 100, with its text. */
	public void show(int progress, String text) {
		statusValue = progress;
		Graphics2D g = getBufferGraphics();
		drawProgress(progress, text, true);
		finishFrame(g);
	}

	/** The progress shown, or -1 before any. */
	public int getStatusValue() {
		return statusValue;
	}

	/** Seconds until the download ends, or -1 until that can be told. */
	public int getTimeLeft() {
		long elapsed = System.currentTimeMillis() - CooldownTimer.startTime;
		if (CooldownTimer.current <= 0 || CooldownTimer.max <= 0 || elapsed <= 0)
			return -1;
		return (int) ((CooldownTimer.max - CooldownTimer.current) * elapsed / CooldownTimer.current / 1000);
	}

	/** The back buffer's graphics, the size of the client's screen. */
	public Graphics2D getBufferGraphics() {
		ClientContext2 client = ClientContext2.getInstance();
		if (buffer == null || buffer.getWidth() != client.width || buffer.getHeight() != client.height)
			buffer = new BufferedImage(client.width, client.height, BufferedImage.TYPE_INT_RGB);
		return buffer.createGraphics();
	}

	BufferedImage getBuffer() {
		return buffer;
	}

	protected void drawBorder(Graphics2D g, Color colour) {
		drawBorder(g, colour, colour);
	}

	/** A frame around the screen: outer line, then inner line. */
	protected void drawBorder(Graphics2D g, Color outer, Color inner) {
		g.setColor(outer);
		g.drawRect(0, 0, buffer.getWidth() - 1, buffer.getHeight() - 1);
		g.setColor(inner);
		g.drawRect(3, 3, buffer.getWidth() - 7, buffer.getHeight() - 7);
	}

	/** The window's title, centred at the top. */
	protected void drawTitle(Graphics2D g, Color colour) {
		Component window = ClientContext2.getInstance().getComponent();
		String title = window instanceof java.awt.Frame frame ? frame.getTitle() : "";
		drawText(g, title, new Font(Font.SANS_SERIF, Font.BOLD, 16), colour, buffer.getWidth(), 30);
	}

	/** The client's version, at the bottom right. */
	protected void drawFooter(Graphics2D g) {
		g.setColor(Color.gray);
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 11));
		String version = String.valueOf(ClientHub.getClient().version);
		g.drawString(version, buffer.getWidth() - g.getFontMetrics().stringWidth(version) - 10, buffer.getHeight() - 10);
	}

	/** Corner marks in the first colour, a line under the title in the second. */
	protected void drawDecorations(Graphics2D g, Color corners, Color line) {
		int w = buffer.getWidth(), h = buffer.getHeight();
		g.setColor(corners);
		for (int[] corner : new int[][] { { 8, 8, 1, 1 }, { w - 9, 8, -1, 1 }, { 8, h - 9, 1, -1 }, { w - 9, h - 9, -1, -1 } }) {
			g.drawLine(corner[0], corner[1], corner[0] + 20 * corner[2], corner[1]);
			g.drawLine(corner[0], corner[1], corner[0], corner[1] + 20 * corner[3]);
		}
		g.setColor(line);
		g.drawLine(w / 4, 40, w * 3 / 4, 40);
	}

	/** Text centred across width, its baseline at y. */
	protected void drawText(Graphics2D g, String text, Font font, Color colour, int width, int y) {
		g.setFont(font);
		g.setColor(colour);
		g.drawString(text, (width - g.getFontMetrics().stringWidth(text)) / 2, y);
	}

	/** Shows the back buffer on the client's canvas. */
	protected void finishFrame(Graphics2D g) {
		g.dispose();
		Graphics screen = ClientContext2.getInstance().getCanvas().getGraphics();
		if (screen != null) {
			screen.drawImage(buffer, 0, 0, null);
			screen.dispose();
		}
	}
}
