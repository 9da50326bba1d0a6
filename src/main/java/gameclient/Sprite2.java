/*
 * Holds a sprite's width, height and two display flags, plus a static cache of frames indexed by
 * number. init() creates the cache, loadFrame() fills it from byte buffers and clear() releases
 * it. requestFrame() returns a cached frame, or asks the loader with request(4, index) and returns
 * null. getFrame() only reads the cache. ClientContext2.mode changes the lookup rules: mode 0
 * checks bounds and the loaded flags, while other modes read any index except 0 directly.
 */
package gameclient;

public class Sprite2 {

    /**
     * loaded[i] becomes true as soon as loadFrame runs for i, even if no frame is built, so a true
     * flag can pair with a null frame.
     */
    private static boolean[] loaded;
    private static Sprite2[] frames;
    private static SpriteLoader2 loader;
    public final int width, height;
    public boolean visible;
    public boolean enabled;
    public static Sprite2 fallback;

    public Sprite2(int width, int height) {
        this.width = width;
        this.height = height;
        this.visible = true;
    }

    /**
     * Always -1 here, whatever sprite is passed.
     */
    public int getOffset(int sprite) {
        return -1;
    }

    public static Sprite2 getFrame(int index) {
        // In mode 0 an out-of-range or unloaded index yields null rather than an exception.
        if (ClientContext2.mode == 0) {
            if (index < 0 || index >= frames.length || !loaded[index]) {
                return null;
            }
            return frames[index];
        }
        return index != 0 ? frames[index] : null;
    }

    /**
     * Reaches the loader request when mode 0 finds the slot not yet loaded, or when the index is 0
     * in any other mode.
     */
    public static Sprite2 requestFrame(int index) {
        if (ClientContext2.mode == 0) {
            if (index < 0 || index >= frames.length) {
                return null;
            }
            if (loaded[index]) {
                return frames[index];
            }
        } else if (index != 0) {
            return frames[index];
        }
        // not loaded yet: ask the loader for it
        loader.request(4, index);
        return null;
    }

    /**
     * Must run before the other static frame methods, which all dereference frames; SpriteStore is
     * sized to the same count.
     */
    public static void init(int spriteCount, SpriteLoader2 spriteLoader) {
        frames = new Sprite2[spriteCount];
        loaded = new boolean[spriteCount];
        SpriteStore.allocate(spriteCount);
        loader = spriteLoader;
    }

    public static void loadFrame(int index, byte[] buffer) {
        int mode = ClientContext2.mode;
        // Set before any checks, so in mode 0 a null buffer still marks the slot as settled and
        // stops further loads through requestFrame.
        loaded[index] = true;
        if (mode == 0 && buffer == null) {
            return;
        }
        // Buffers shorter than 5 bytes leave the slot unchanged.
        if (buffer.length >= 5) {
            ByteReader2 in = new ByteReader2(buffer);
            int m = in.readByte();
            int w = in.readShort();
            int h = in.readShort();
            // the first byte selects the sprite encoding
            if (mode == 0) {
                // Mode 0 maps types 0 to 3 to four frame classes; any other type leaves the slot
                // null.
                if (m == 0) {
                    frames[index] = new SpriteFrame(w, h, in);
                    return;
                }
                if (m == 1) {
                    frames[index] = new IndexedSprite(w, h, in);
                    return;
                }
                if (m == 2) {
                    frames[index] = new PixelBuffer(w, h, in);
                    return;
                }
                if (m == 3) {
                    frames[index] = new LayeredSprite(w, h, in);
                }
            } else if (m == 1) {
                frames[index] = new LayeredSprite(w, h, in);
            }
        }
    }

    @Override
    public String toString() {
        // Outside mode 0 the flag columns are left empty, but the two tabs keep the same column
        // count.
        if (ClientContext2.mode != 0) {
            return width + strings[2] + height + "\t" + "\t";
        }
        return width + strings[2] + height + "\t" + (visible ? strings[1] : strings[4]) + "\t" + (enabled ? strings[0] : strings[3]);
    }

    /**
     * After this, init must run again before any other static frame method.
     */
    public static void clear() {
        loaded = null;
        frames = null;
        loader = null;
    }

    /**
     * Returns the count passed to init.
     */
    public static int count() {
        return frames.length;
    }
    private static final String[] strings;

    private static String stringDecrypt(String var) {
        char[] strArr = var.toCharArray();
        int stringLength = strArr.length;
        for (int index = 0; stringLength > index; index++) {
            switch (index % 5) {
                case 0: {
                    strArr[index] = (char) (strArr[index] ^ 94);
                    break;
                }
                case 1: {
                    strArr[index] = (char) (strArr[index] ^ 48);
                    break;
                }
                case 2: {
                    strArr[index] = (char) (strArr[index] ^ 111);
                    break;
                }
                case 3: {
                    strArr[index] = (char) (strArr[index] ^ 70);
                    break;
                }
                default: {
                    strArr[index] = (char) (strArr[index] ^ 8);
                    break;
                }
            }
        }
        return new String(strArr).intern();
    }

    static {
        strings = new String[]{stringDecrypt(""), stringDecrypt(""), stringDecrypt(""), stringDecrypt(""), stringDecrypt("")};
        // A 64 by 64 sprite, visible by default, kept available whatever the frame cache holds.
        fallback = new Sprite2(64, 64);
    }
}
