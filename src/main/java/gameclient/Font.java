/*
 * Wraps BitmapFont's tagged measuring and coloured drawing in left-aligned and centred forms, and
 * every draw call ends in drawColoredText.
 */
package gameclient;

/**
 * A {@link BitmapFont} with the call forms of the client's text: shadow colour -1 draws no shadow.
 */
public final class Font extends BitmapFont {
	public final int lineHeight;

	public Font(boolean spacing, String name, FileArchive archive) {
		super(spacing, name, archive);
		// Rows sit two pixels past the baseline, so a baseline of 12 gives a line height of 14.
		lineHeight = baseline + 2;
	}

	public int stringWidth(String text) {
		return measureTaggedWidth(text);
	}

	public void drawString(String text, int x, int y, int colour, int shadow) {
		drawColoredText(shadow != -1, x, colour, text, y);
	}

	public void drawString(String text, int x, int y, int colour, boolean shadow) {
		drawColoredText(shadow, x, colour, text, y);
	}

	public void drawCentered(String text, int x, int y, int colour, int shadow) {
		// Here x is the text's centre: text 40 wide at x 100 starts at 80, and a width of 41
		// halves down to 20.
		drawString(text, x - stringWidth(text) / 2, y, colour, shadow);
	}

	public void draw(String text, int x, int y, int colour, int shadow, boolean centered) {
		drawString(text, centered ? x - stringWidth(text) / 2 : x, y, colour, shadow);
	}
}
