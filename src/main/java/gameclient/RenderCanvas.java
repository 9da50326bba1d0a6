package gameclient;

/**
 * The client's pixel buffer and the shapes drawn into it, clipped to the clip bounds.
 */
public class RenderCanvas {
	public static int[] pixelBuffer;
	public static int canvasWidth;
	public static int canvasHeight;
	public static int clipTop, clipBottom, clipLeft, clipRight;

	/** Draws into pixels, a width by height picture, with no clipping but its edges. */
	public static void init(int[] pixels, int width, int height) {
		pixelBuffer = pixels;
		canvasWidth = width;
		canvasHeight = height;
		clipTop = 0;
		clipLeft = 0;
		clipBottom = height;
		clipRight = width;
	}

	/** A horizontal line, width pixels long. */
	public static void fillRect(int x, int y, int width, int colour) {
		fillRectAlpha(x, y, width, 1, colour, 256);
	}

	public static void fillRectAlpha(int x, int y, int width, int height, int colour, int alpha) {
		int x2 = Math.min(x + width, clipRight), y2 = Math.min(y + height, clipBottom);
		x = Math.max(x, clipLeft);
		y = Math.max(y, clipTop);
		for (int row = y; row < y2; row++)
			for (int col = x; col < x2; col++)
				pixelBuffer[col + row * canvasWidth] = blend(pixelBuffer[col + row * canvasWidth], colour, alpha);
	}

	public static void drawRect(int x, int y, int width, int height, int colour) {
		fillRect(x, y, width, colour);
		fillRect(x, y + height - 1, width, colour);
		fillRectAlpha(x, y, 1, height, colour, 256);
		fillRectAlpha(x + width - 1, y, 1, height, colour, 256);
	}

	/**
	 * A box whose opacity follows step (0 to 50, as a pulse), filled and/or outlined.
	 */
	public static void fillRectShaded(int x, int y, int width, int height, int colour, int step, boolean fill,
			boolean outline) {
		if (fill)
			fillRectAlpha(x, y, width, height, colour, 30 + step * 3);
		if (outline)
			drawRect(x, y, width, height, colour);
	}

	/** Mixes colour over pixel; alpha 256 (or more) replaces it. */
	static int blend(int pixel, int colour, int alpha) {
		if (alpha >= 256)
			return colour;
		int keep = 256 - alpha;
		return ((((colour & 0xff00ff) * alpha + (pixel & 0xff00ff) * keep) & 0xff00ff00)
				| (((colour & 0xff00) * alpha + (pixel & 0xff00) * keep) & 0xff0000)) >>> 8;
	}
}
