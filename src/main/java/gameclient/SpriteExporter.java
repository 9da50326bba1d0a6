/*
 * Writes the sprites held by SpriteLoader as image files in a folder under the base path, and
 * loads images back from the classpath or disk. Each sprite's pixel array goes into an RGB image
 * and is run through a ColorFilter built with black. The result is redrawn onto an ARGB image and
 * saved under the sprite's numeric id.
 */
package gameclient;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class SpriteExporter {

	// Encoded string table
	private static final String[] STRINGS = {
			decode(""), decode(""), decode(""), decode("")
	};

	public static void exportAll() throws IOException {
		boolean debug = Config.debug;
		final File output = new File(Paths2.getBasePath() + STRINGS[2]);
		output.mkdirs();
		// A null sprite is skipped, but its id is still printed as progress; when Config.debug is
		// set, the loop stops before any write.
		for (int i = 0; i < SpriteLoader.spriteCount; i++) {
			final Sprite sprite = SpriteLoader.getSprite(i, 0L, 0, null);
			if (debug) {
				break;
			}
			if (sprite != null) {
				SpriteExporter.writeSprite(sprite, i, output);
			}
			System.out.println(STRINGS[3] + i);
		}
	}

	public static void exportRange(int start, int end) throws IOException {
		boolean debug = Config.debug;
		final File output = new File(Paths2.getBasePath() + STRINGS[2]);
		output.mkdirs();
		// start is inclusive and end exclusive, so exportRange(10, 13) handles ids 10, 11 and 12;
		// nothing runs when start >= end.
		for (int i = start; i < end; i++) {
			final Sprite sprite = SpriteLoader.getSprite(i, 0L, 0, null);
			if (debug) {
				break;
			}

			if (sprite != null) {
				SpriteExporter.writeSprite(sprite, i, output);
			}
			System.out.println(STRINGS[3] + i);
		}
	}

	public static void writeSprite(final Sprite sprite, final int id, final File directory) {
		BufferedImage image = new BufferedImage(sprite.width, sprite.height,
				BufferedImage.TYPE_INT_RGB);
		// Rows are read width values apart, so pixels needs at least width * height entries, or
		// setRGB throws.
		image.setRGB(0, 0, sprite.width, sprite.height, sprite.pixels, 0, sprite.width);
		image = SpriteExporter.toBufferedImage(SpriteExporter
				.applyColorFilter(image, new Color(0, 0, 0)));

		try {
			File newFile = new File(directory.getAbsolutePath() + "" + id + STRINGS[0]);
			ImageIO.write(image, STRINGS[1], newFile);
		} catch (final Exception exception) {
			exception.printStackTrace();
		}
	}

	public static BufferedImage loadImage(final String fileName) throws IOException {
		boolean debug = Config.debug;
		InputStream in = ClassLoader.class.getResourceAsStream(fileName);
		// A resource found on the classpath is read from its stream, which is then closed;
		// otherwise the name is read as a file path.
		if (debug || in != null) {
			try {
				return ImageIO.read(in);
			} finally {
				in.close();
			}
		}
		return ImageIO.read(new File(fileName));
	}

	/**
	 * Draws the filtered Toolkit image onto a new ARGB image that ImageIO can save.
	 */
	private static BufferedImage toBufferedImage(final Image img) {
		BufferedImage bufferedImage = new BufferedImage(img.getWidth(null), img.getHeight(null),
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = bufferedImage.createGraphics();
		g.drawImage(img, 0, 0, null);
		g.dispose();
		return bufferedImage;
	}

	public static Image applyColorFilter(final BufferedImage image, final Color filterColor) {
		final ColorFilter filter = new ColorFilter(filterColor);
		final ImageProducer producer = new FilteredImageSource(image.getSource(), filter);
		return Toolkit.getDefaultToolkit().createImage(producer);
	}

	private static String decode(String encoded) {
		final int[] key = { 89, 51, 13, 31, 84 };
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= key[i % key.length];
		}
		return new String(chars).intern();
	}

	private SpriteExporter() {}
}
