/*
 * Builds a sprite from width times height packed ints read from a ByteReader2. While reading, it
 * sets the inherited visible and enabled flags from each pixel's alpha byte. It also exposes the
 * raw pixel array for indexed reads and replacement, and prefixes a decoded string onto its
 * toString output.
 */
package gameclient;

public final class PixelBuffer extends Sprite2 {
	private static final String prefix;

	static {
		char[] chars = "".toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int key;
			switch (pos % 5) {
			case 0:
				key = 37;
				break;
			case 1:
				key = 65;
				break;
			case 2:
				key = 67;
				break;
			case 3:
				key = 52;
				break;
			default:
				key = 13;
				break;
			}
			chars[pos] = (char) (chars[pos] ^ key);
		}
		prefix = new String(chars).intern();
	}

	public PixelBuffer(int width, int height, ByteReader2 buffer) {
		super(width, height);
		int state = ClientContext2.state;
		// Exactly num ints are read, one per pixel in row order. A zero-sized sprite reads
		// nothing.
		int num = width * height;
		pixels = new int[num];
		for (int count = 0; count != num;) {
			int rgb = buffer.readInt();
			// Masking off the low 24 bits leaves only the top alpha byte, still in its high
			// position.
			int alpha = rgb & ~0xffffff;
			if (state == 0) {
				// fully transparent pixels are stored as 0
				if (alpha == 0) {
					rgb = 0;
				}
				alpha = rgb & ~0xffffff;
			}
			// When ClientContext2.state is nonzero, the loop stops before storing anything, so
			// pixels keeps its zero-filled contents.
			if (state != 0) {
				break;
			}
			// -16777216 is 0xFF000000, which means fully opaque. A pixel such as 0x80123456 clears
			// visible and then sets enabled, because its alpha is neither full nor zero. A pixel
			// such as 0x00123456 was already zeroed, so it only clears visible.
			if (alpha != -16777216) {
				visible = false;
				if (state != 0) {
					break;
				}
				if (alpha != 0) {
					enabled = true;
				}
			}
			pixels[count] = rgb;
			count++;
		}
	}

	@Override
	public String toString() {
		return prefix + super.toString();
	}
	
	public int[] pixels;

	@Override
	public int getOffset(int i) {
		// Reads the packed pixel at i, with bounds checked only by the array itself.
		return pixels[i];
	}

	public void setPixels(int[] pixels) {
		// Stores the given array reference as is, so later writes by the caller show up in this
		// sprite.
		this.pixels = pixels;
	}

}
