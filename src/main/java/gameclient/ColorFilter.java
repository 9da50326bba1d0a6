/*
 * An AWT image filter that makes every pixel of one RGB colour fully transparent and leaves all
 * others as they are.
 */
package gameclient;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/**
 * Makes the pixels of one colour transparent.
 */
public class ColorFilter extends RGBImageFilter {
	private final int colour;

	public ColorFilter(Color colour) {
		this.colour = colour.getRGB() & 0xffffff;
		// Lets AWT filter an indexed image's palette instead of each pixel.
		canFilterIndexColorModel = true;
	}

	@Override
	public int filterRGB(int x, int y, int rgb) {
		// A match keeps its RGB and gets alpha 0.
		return (rgb & 0xffffff) == colour ? rgb & 0xffffff : rgb;
	}
}
