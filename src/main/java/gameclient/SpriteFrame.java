/*
 * Builds a sprite of maxWidth by maxHeight by reading one int per pixel from the stream. Non-zero
 * values get the top byte forced to 0xff, while a zero value clears visible.
 */
package gameclient;

public final class SpriteFrame extends  Sprite2 {
    public SpriteFrame(int maxWidth, int maxHeight, ByteReader2 stream) {
        super(maxWidth, maxHeight);
        pixels = new int[maxWidth * maxHeight];
        // Reads exactly width times height ints, so a 4 by 3 frame consumes 12.
        for(int pos = 0; pos != pixels.length; pos++) {
            int argb = stream.readInt();
            if((ClientContext2.contextGuard == 0) && argb != 0)
                argb |= 0xff000000;
            else
                this.visible = false;
            pixels[pos] = argb;
            if((ClientContext2.contextGuard != 0))
                break;
        }
    }

    @Override
    public int getOffset(int offset) {
        // Indexes pixels directly, so offset must lie in 0 to pixels.length - 1.
        return pixels[offset];
    }

    @Override
    public String toString() {
        return toStringPrefix + super.toString();
    }

    public void setPixels(int[] pixels) {
        this.pixels = pixels;
    }

    public int[] pixels;
    private static final String toStringPrefix = "".toCharArray().length != 1?"".intern():"".intern();
}
