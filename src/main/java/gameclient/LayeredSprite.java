package gameclient;

/**
 * A frame stored as two layers: the RGB colour of every pixel (three bytes each), then its alpha (a byte each).
 */
public final class LayeredSprite extends Sprite2 {
	public int[] pixels;

	public LayeredSprite(int width, int height, ByteReader2 stream) {
		super(width, height);
		pixels = new int[width * height];
		for (int pos = 0; pos < pixels.length; pos++)
			pixels[pos] = stream.readMedium();
		for (int pos = 0; pos < pixels.length; pos++) {
			int alpha = stream.readUnsignedByte();
			if (alpha != 255) {
				visible = false;
				if (alpha != 0)
					enabled = true;
			}
			pixels[pos] = alpha == 0 ? 0 : alpha << 24 | pixels[pos];
		}
	}

	@Override
	public int getOffset(int offset) {
		return pixels[offset];
	}
}
