package gameclient;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * A picture drawn into the pixel buffer; pixel 0 is transparent. x and y are its full width and height.
 */
public class Sprite {
	public int[] pixels;
	public int width, height;
	public int x, y;

	public Sprite(int width, int height) {
		this.pixels = new int[width * height];
		this.width = this.x = width;
		this.height = this.y = height;
	}

	/** Decodes an image file (PNG and the other formats ImageIO reads). */
	public Sprite(byte[] image) throws IOException {
		BufferedImage picture = ImageIO.read(new ByteArrayInputStream(image));
		if (picture == null)
			throw new IOException("not an image");
		width = x = picture.getWidth();
		height = y = picture.getHeight();
		pixels = picture.getRGB(0, 0, width, height, null, 0, width);
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = (pixels[i] >>> 24) < 128 ? 0 : pixels[i] & 0xffffff;
	}

	public void draw(int x, int y) {
		drawWithAlpha(x, y, 256);
	}

	public void drawWithAlpha(int x, int y, int alpha) {
		for (int row = Math.max(0, RenderCanvas.clipTop - y); row < height && y + row < RenderCanvas.clipBottom; row++)
			for (int col = Math.max(0, RenderCanvas.clipLeft - x); col < width
					&& x + col < RenderCanvas.clipRight; col++) {
				int pixel = pixels[col + row * width];
				int at = x + col + (y + row) * RenderCanvas.canvasWidth;
				if (pixel != 0)
					RenderCanvas.pixelBuffer[at] = RenderCanvas.blend(RenderCanvas.pixelBuffer[at], pixel, alpha);
			}
	}
}
