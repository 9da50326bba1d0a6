/*
 * Draws the loading screens onto a buffer taken from OverlayBase. drawBackground clears the area.
 * drawProgress paints a 300-pixel bar filled in proportion to progress, with a status line inside
 * it. drawStatus paints the same bar full, labelled with a decoded prefix and the base path. Every
 * draw clears a black area that is 5 pixels wider and 25 pixels taller than the client, then adds
 * the shared border, title and footer.
 */
package gameclient;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public final class ProgressScreen extends OverlayBase {
	private static final String[] strings;

	static {
		String[] encoded = { "", "", "", "", "" };
		strings = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
				case 0:
					key = 84;
					break;
				case 1:
					key = 107;
					break;
				case 2:
					key = 16;
					break;
				case 3:
					key = 14;
					break;
				default:
					key = 88;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			strings[index] = new String(chars).intern();
		}
	}

	@Override
	public void drawBackground() {
		Graphics2D graphics = getBufferGraphics();
		// These hints apply only to graphics drawn after this call on the same buffer graphics.
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
		graphics.setColor(Color.black);
		graphics.fillRect(0, 0, ClientContext2.getInstance().width + 5, ClientContext2.getInstance().height + 25);
	}

	@Override
	public void drawProgress(int progress, String text, boolean flag) {
		// The value is read before drawing so that, when Settings.toggle is set, the shared flag
		// can be flipped relative to its value at entry.
		boolean toggle = OverlayBase.toggle;
		Graphics2D graphics = getBufferGraphics();
		graphics.setColor(Color.black);
		graphics.fillRect(0, 0, ClientContext2.getInstance().width + 5, ClientContext2.getInstance().height + 25);
		Font font = new Font(strings[1], Font.PLAIN, 13);
		FontMetrics metrics = ClientContext2.getInstance().getCanvas().getFontMetrics(font);
		Color color = new Color(0, 162, 232);
		// The bar's top edge sits 10 pixels below the vertical centre. The filled area starts 2
		// pixels lower and is 30 pixels high.
		int barHeight = ClientContext2.getInstance().height / 2 + 10;
		graphics.setColor(color);
		// For a client 800 pixels wide, the 304-by-34 outline starts at x 248, and the 300-pixel
		// inner area starts 2 pixels inside it at x 250.
		graphics.drawRect(ClientContext2.getInstance().width / 2 - 152, barHeight, 304, 34);
		// Each progress point is 3 pixels, so progress 40 fills 120 pixels in blue.
		graphics.fillRect(ClientContext2.getInstance().width / 2 - 150, barHeight + 2, progress * 3, 30);
		graphics.setColor(Color.black);
		// The black fill covers whatever the blue part left, so progress 40 blacks out 180 pixels
		// starting at x 370 on an 800-pixel client.
		graphics.fillRect(ClientContext2.getInstance().width / 2 - 150 + progress * 3, barHeight + 2, 300 - progress * 3, 30);
		graphics.setFont(font);
		graphics.setColor(Color.white);
		// A status value of -1 selects a fixed message. Any other value is wrapped between two
		// decoded strings.
		String status = getStatusValue() == -1 ? strings[4] : strings[2] + getStatusValue() + strings[3];
		// The text is centred on the client width plus a 5-pixel shift, and its baseline is 22
		// pixels below the bar's top, inside the 30-pixel fill.
		graphics.drawString(status, (ClientContext2.getInstance().width - metrics.stringWidth(status)) / 2 + 5, barHeight + 22);
		drawBorder(graphics, Color.white, Color.white);
		drawTitle(graphics, Color.white);
		drawFooter(graphics);
		if (Settings.toggle)
			OverlayBase.toggle = !toggle;
	}

	@Override
	public void updateProgress(int progress, int item, int count) {
	}

	@Override
	public void drawStatus() {
		Graphics2D graphics = getBufferGraphics();
		graphics.setColor(Color.black);
		graphics.fillRect(0, 0, ClientContext2.getInstance().width + 5, ClientContext2.getInstance().height + 25);
		Font font = new Font(strings[1], Font.PLAIN, 13);
		FontMetrics metrics = ClientContext2.getInstance().getCanvas().getFontMetrics(font);
		Color color = new Color(0, 162, 232);
		int barHeight = ClientContext2.getInstance().height / 2 + 10;
		graphics.setColor(color);
		graphics.drawRect(ClientContext2.getInstance().width / 2 - 152, barHeight, 304, 34);
		// The fill is always the full 300 pixels, which draws the bar as complete.
		graphics.fillRect(ClientContext2.getInstance().width / 2 - 150, barHeight + 2, 300, 30);
		graphics.setColor(Color.black);
		// The black fill has width 0, so it paints nothing.
		graphics.fillRect(ClientContext2.getInstance().width / 2 - 150 + 300, barHeight + 2, 0, 30);
		graphics.setFont(font);
		graphics.setColor(Color.white);
		// The label is a decoded prefix followed by Paths2.getBasePath(), centred the same way as
		// the progress text.
		String text = strings[0] + Paths2.getBasePath();
		graphics.drawString(text, (ClientContext2.getInstance().width - metrics.stringWidth(text)) / 2 + 5, barHeight + 22);
		drawBorder(graphics, Color.white, Color.white);
		drawTitle(graphics, Color.white);
		drawFooter(graphics);
	}

}
