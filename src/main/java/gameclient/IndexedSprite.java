package gameclient;

/**
 * A frame stored as a palette (a count byte, then RGB colours of three bytes) and one palette index a pixel;
 * colour 0 is transparent.
 */
public final class IndexedSprite extends Sprite2 {
	public int[] pixels;

	public IndexedSprite(int width, int height, ByteReader2 stream) {
		super(width, height);
		int[] palette = new int[stream.readUnsignedByte()];
		for (int i = 0; i < palette.length; i++)
			palette[i] = stream.readMedium();
		pixels = new int[width * height];
		for (int pos = 0; pos < pixels.length; pos++) {
			int rgb = palette[stream.readUnsignedByte()];
			if (rgb == 0)
				visible = false;
			pixels[pos] = rgb == 0 ? 0 : rgb | 0xff000000;
		}
	}

	@Override
	public int getOffset(int offset) {
		return pixels[offset];
	}
}
