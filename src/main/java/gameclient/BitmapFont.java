package gameclient;

import java.util.Random;

/**
 * A bitmap font renderer whose glyphs are loaded from a cache archive.
 *
 * <p>Text may contain inline tags of the form {@code @xxx@}, which change the
 * drawing colour or switch a line across the drawn text on or off.
 */
public class BitmapFont extends RenderCanvas {

    private static final String[] stringTable;

    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int index = 0; index < chars.length; index++) {
                // Each character is XORed with a repeating five-value key.
                int key;
                switch (index % 5) {
                    case 0:
                        key = 106;
                        break;
                    case 1:
                        key = 21;
                        break;
                    case 2:
                        key = 93;
                        break;
                    case 3:
                        key = 21;
                        break;
                    default:
                        key = 105;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
            }
            decoded[n] = new String(chars).intern();
        }
        stringTable = decoded;
    }

    /** Glyph pixel masks, one byte per pixel; non-zero bytes are drawn. */
    public byte[][] glyphs;

    /** Pixel width of each glyph. */
    public int[] glyphWidths;

    /** Pixel height of each glyph. */
    public int[] glyphHeights;

    /** Horizontal draw offset for each glyph. */
    public int[] glyphOffsetX;

    /** Vertical draw offset for each glyph. */
    public int[] glyphOffsetY;

    /** Horizontal advance (in pixels) after drawing each glyph. */
    public int[] glyphAdvance;

    /** Height of the tallest glyph below code 128, subtracted from the y coordinate when drawing. */
    public int baseline;

    public Random rng;

    /**
     * Set by the tags that switch a line across the drawn text on or off;
     * {@link #drawColoredText} draws the line when it is set at the end.
     */
    public boolean strikethrough;

    /**
     * Constructs a font from the cache archive.
     *
     * @param spacing if true, the space advance is taken from the 'I' glyph;
     *                otherwise from the 'i' glyph.
     * @param name    font name
     * @param archive the archive containing the glyph data and the metrics file
     */
    public BitmapFont(boolean spacing, String name, FileArchive archive) {
        rng = new Random();
        strikethrough = false;
        this.glyphs = new byte[256][];
        this.glyphWidths = new int[256];
        this.glyphHeights = new int[256];
        this.glyphOffsetX = new int[256];
        this.glyphOffsetY = new int[256];
        this.glyphAdvance = new int[256];

        ByteReader2 pixelData = new ByteReader2(archive.getFile(name + stringTable[1]));
        ByteReader2 metrics = new ByteReader2(archive.getFile(stringTable[0]));
        metrics.position = pixelData.readShort() + 4;

        int skip = metrics.readByte();
        if (skip > 0) {
            metrics.position += 3 * (skip - 1);
        }

        for (int i = 0; i < 256; i++) {
            this.glyphOffsetX[i] = metrics.readByte();
            this.glyphOffsetY[i] = metrics.readByte();
            this.glyphWidths[i] = metrics.readShort();
            this.glyphHeights[i] = metrics.readShort();
            int encodingMode = metrics.readByte();
            int w = this.glyphWidths[i];
            int h = this.glyphHeights[i];
            int pixelCount = w * h;
            this.glyphs[i] = new byte[pixelCount];

            if (encodingMode == 0) {
                // Encoding 0: one byte per pixel in row-major order.
                for (int k = 0; k < pixelCount; k++) {
                    this.glyphs[i][k] = pixelData.readSignedByte();
                }
            } else if (encodingMode == 1) {
                // Encoding 1: one byte per pixel in column-major order.
                for (int x = 0; x < w; x++) {
                    for (int y = 0; y < h; y++) {
                        this.glyphs[i][x + y * w] = pixelData.readSignedByte();
                    }
                }
            }

            // Track the tallest glyph so all glyphs share the same baseline
            // when drawing.
            if (h > this.baseline && i < 128) {
                this.baseline = h;
            }

            // Every glyph is drawn one pixel in and advances two pixels past its width.
            this.glyphOffsetX[i] = 1;
            this.glyphAdvance[i] = w + 2;

            // Glyphs whose left or right column is mostly empty get a narrower
            // advance; an empty left column also drops the one-pixel offset.
            int leftActivePixels = 0;
            for (int row = h / 7; row < h; row++) {
                leftActivePixels += this.glyphs[i][row * w];
            }
            if (leftActivePixels <= h / 7) {
                this.glyphAdvance[i]--;
                this.glyphOffsetX[i] = 0;
            }
            int rightActivePixels = 0;
            for (int row = h / 7; row < h; row++) {
                rightActivePixels += this.glyphs[i][w - 1 + row * w];
            }
            if (rightActivePixels <= h / 7) {
                this.glyphAdvance[i]--;
            }
        }

        // The space advance is borrowed from 'I' or 'i'.
        if (spacing) {
            this.glyphAdvance[32] = this.glyphAdvance[73]; // ASCII 'I'
        } else {
            this.glyphAdvance[32] = this.glyphAdvance[105]; // ASCII 'i'
        }
    }

    /**
     * Draws text so that its right edge lands at {@code xPixel}.
     */
    public void drawRightAligned(String text, int xPixel, int color, int yPixel) {
        drawPlainText(color, text, yPixel, xPixel - measureWidth(text));
    }

    /**
     * Draws text so that its horizontal centre lands at {@code xPixel}.
     */
    public void drawCentered(int color, String text, int yPixel, int xPixel) {
        drawPlainText(color, text, yPixel, xPixel - measureWidth(text) / 2);
    }

    /**
     * Draws tagged text centred on {@code xMid}, with an optional
     * drop shadow.
     *
     * @param color    base text colour
     * @param xMid     horizontal midpoint
     * @param text     string (may contain tags)
     * @param yPixel   y coordinate
     * @param drawBg   if true, draw a black shadow one pixel down-right first
     */
    public void drawCenteredText(int color, int xMid, String text, int yPixel, boolean drawBg) {
        drawColoredText(drawBg, xMid - measureTaggedWidth(text) / 2, color, text, yPixel);
    }

    /**
     * Draws tagged text from {@code (xLeft, yTop)} with an optional
     * drop shadow.
     *
     * @param color  base text colour
     * @param xLeft  left x coordinate
     * @param text   string (may contain tags)
     * @param yTop   y coordinate
     * @param drawBg if true, draw a black shadow one pixel down-right first
     */
    public void drawLeftText(int color, int xLeft, String text, int yTop, boolean drawBg) {
        drawColoredText(drawBg, xLeft, color, text, yTop);
    }

    /**
     * Measures the pixel width of a string that may contain {@code @xxx@}
     * tags. Tags are not counted in the width.
     *
     * @param text string (may contain tags)
     * @return pixel width
     */
    public int measureTaggedWidth(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '@' && i + 4 < text.length() && text.charAt(i + 4) == '@') {
                i += 4; // skip tag
            } else {
                width += this.glyphAdvance[text.charAt(i)];
            }
        }
        return width;
    }

    /**
     * Calculates the pixel width of a plain string.
     *
     * @param text the string to measure
     * @return total width in pixels
     */
    public int measureWidth(String text) {
        if (text == null) {
            return 0;
        }
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            w += this.glyphAdvance[text.charAt(i)];
        }
        return w;
    }

    /**
     * Draws plain text, no effects, left-anchored.
     */
    public void drawPlainText(int color, String text, int y, int x) {
        if (text == null) {
            return;
        }
        y -= this.baseline;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != 32) {
                // The character code indexes the glyph tables directly.
                blitGlyph(this.glyphs[c],
                        x + this.glyphOffsetX[c],
                        y + this.glyphOffsetY[c],
                        this.glyphWidths[c],
                        this.glyphHeights[c],
                        color);
            }
            x += this.glyphAdvance[c];
        }
    }

    /**
     * Draws centred text with a sine-wave vertical offset.
     */
    public void drawWavyText(int color, String text, int x, int tick, int y) {
        if (text == null) {
            return;
        }
        x -= measureWidth(text) / 2;
        y -= this.baseline;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != 32) {
                blitGlyph(this.glyphs[c],
                        x + this.glyphOffsetX[c],
                        y + this.glyphOffsetY[c]
                                + (int) (Math.sin(i / 2.0 + tick / 5.0) * 5.0),
                        this.glyphWidths[c],
                        this.glyphHeights[c],
                        color);
            }
            x += this.glyphAdvance[c];
        }
    }

    /**
     * Draws centred text with a sine wobble in both directions.
     */
    public void drawWobblyText(int xMid, String text, int elapsed, int yTop, int color) {
        if (text == null) {
            return;
        }
        xMid -= measureWidth(text) / 2;
        yTop -= this.baseline;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != 32) {
                blitGlyph(this.glyphs[c],
                        xMid + this.glyphOffsetX[c] + (int) (Math.sin(i / 5.0 + elapsed / 5.0) * 5.0),
                        yTop + this.glyphOffsetY[c] + (int) (Math.sin(i / 3.0 + elapsed / 5.0) * 5.0),
                        this.glyphWidths[c],
                        this.glyphHeights[c],
                        color);
            }
            xMid += this.glyphAdvance[c];
        }
    }

    /**
     * Draws centred text with a sine-wave vertical offset whose amplitude
     * shrinks as {@code fade} grows, down to zero.
     */
    public void drawSineWaveText(int fade, String text, int phase, int y, int x, int color) {
        if (text == null) {
            return;
        }
        double amplitude = 7.0 - fade / 8.0;
        if (amplitude < 0.0) {
            amplitude = 0.0;
        }
        x -= measureWidth(text) / 2;
        y -= this.baseline;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != 32) {
                blitGlyph(this.glyphs[c],
                        x + this.glyphOffsetX[c],
                        y + this.glyphOffsetY[c]
                                + (int) (Math.sin(i / 1.5 + phase) * amplitude),
                        this.glyphWidths[c],
                        this.glyphHeights[c],
                        color);
            }
            x += this.glyphAdvance[c];
        }
    }

    /**
     * Draws tagged text from {@code leftX} with an optional drop shadow.
     *
     * <p>Tags are inline markers of the form {@code @xxx@}. A colour tag
     * changes the colour of the following text; two other tags switch a
     * line across the text on or off.
     *
     * @param drawOutline  if true, draw a black shadow one pixel down-right behind each glyph
     * @param leftX        left x coordinate for line start
     * @param defaultColor starting text colour
     * @param text         string (may contain tags)
     * @param topY         y coordinate
     */
    public void drawColoredText(boolean drawOutline, int leftX, int defaultColor, String text, int topY) {
        strikethrough = false;
        int x = leftX;
        if (text == null) {
            return;
        }
        int textY = topY - this.baseline;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '@' && i + 4 < text.length() && text.charAt(i + 4) == '@') {
                int newColor = parseColorName(text.substring(i + 1, i + 4));
                if (newColor != -1) {
                    defaultColor = newColor;
                }
                i += 4;
            } else {
                if (c != 32) {
                    if (drawOutline) {
                        blitGlyph(this.glyphs[c],
                                x + this.glyphOffsetX[c] + 1,
                                textY + this.glyphOffsetY[c] + 1,
                                this.glyphWidths[c],
                                this.glyphHeights[c],
                                0);
                    }
                    blitGlyph(this.glyphs[c],
                            x + this.glyphOffsetX[c],
                            textY + this.glyphOffsetY[c],
                            this.glyphWidths[c],
                            this.glyphHeights[c],
                            defaultColor);
                }
                x += this.glyphAdvance[c];
            }
        }

        if (strikethrough) {
            // Draw a dark red line across the drawn text.
            fillRect(leftX, textY + (int) (this.baseline * 0.7), x - leftX, 0x800000);
        }
    }

    /**
     * Draws tagged text with a drop shadow, a seeded opacity and a seeded
     * extra pixel of spacing after some characters.
     *
     * @param xLeft left x coordinate
     * @param color base text colour
     * @param text  string (may contain tags)
     * @param seed  PRNG seed; same seed always produces the same layout
     * @param yTop  y coordinate
     */
    public void drawJitteredText(int xLeft, int color, String text, int seed, int yTop) {
        if (text == null) {
            return;
        }
        rng.setSeed(seed);
        // Opacity of the text, in [192..223], fixed by the seed.
        int shade = 192 + (rng.nextInt() & 31);
        yTop -= this.baseline;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '@' && i + 4 < text.length() && text.charAt(i + 4) == '@') {
                int newColor = parseColorName(text.substring(i + 1, i + 4));
                if (newColor != -1) {
                    color = newColor;
                }
                i += 4;
            } else {
                if (c != 32) {
                    // Draw a black drop shadow offset by 1px down-right
                    blitGlyphClipped(192,
                            xLeft + this.glyphOffsetX[c] + 1,
                            this.glyphs[c],
                            this.glyphWidths[c],
                            yTop + this.glyphOffsetY[c] + 1,
                            this.glyphHeights[c],
                            0);

                    // Draw the text on top
                    blitGlyphClipped(shade,
                            xLeft + this.glyphOffsetX[c],
                            this.glyphs[c],
                            this.glyphWidths[c],
                            yTop + this.glyphOffsetY[c],
                            this.glyphHeights[c],
                            color);
                }
                xLeft += this.glyphAdvance[c];
                if ((this.rng.nextInt() & 3) == 0) {
                    xLeft++;
                }
            }
        }
    }

    /**
     * Maps a three-character tag to an RGB colour. Returns -1 for tags that
     * are not colours; two of those switch {@link #strikethrough} on or off.
     */
    private int parseColorName(String name) {
        if (name.equals(stringTable[2])) {
            return 0x336699;
        }
        if (name.equals(stringTable[20])) {
            return 0xFF80;
        }
        if (name.equals(stringTable[22])) {
            return 0xFF0000;
        }
        if (name.equals(stringTable[6])) {
            return 0x00FF00;
        }
        if (name.equals(stringTable[8])) {
            return 0x0000FF;
        }
        if (name.equals(stringTable[18])) {
            return 0xFFFF00;
        }
        if (name.equals(stringTable[21])) {
            return 0xFFFF;
        }
        if (name.equals(stringTable[9])) {
            return 0xFF00FF;
        }
        if (name.equals(stringTable[10])) {
            return 0xFFFFFF;
        }
        if (name.equals(stringTable[24])) {
            return 0x000000;
        }
        if (name.equals(stringTable[11])) {
            return 0xFF9040;
        }
        if (name.equals(stringTable[5])) {
            return 0x800000;
        }
        if (name.equals(stringTable[19])) {
            return 0x80;
        }
        if (name.equals(stringTable[7])) {
            return 0xFFB000;
        }
        if (name.equals(stringTable[4])) {
            return 0xFF7000;
        }
        if (name.equals(stringTable[23])) {
            return 0xFF3000;
        }
        if (name.equals(stringTable[13])) {
            return 0xC0FF00;
        }
        if (name.equals(stringTable[15])) {
            return 0x80FF00;
        }
        if (name.equals(stringTable[16])) {
            return 0x40FF00;
        }
        if (name.equals(stringTable[14])) {
            return 0xE100FF;
        }
        if (name.equals(stringTable[3])) {
            return 0x6FFF;
        }
        if (name.equals(stringTable[12])) {
            strikethrough = true;
            return -1;
        }
        if (name.equals(stringTable[17])) {
            strikethrough = false;
        }
        return -1;
    }

    /**
     * Blits one glyph into {@link RenderCanvas#pixelBuffer} using its pixel
     * mask, clipped to the current viewport bounds.
     *
     * @param pixels   glyph pixel mask (non-zero = drawn)
     * @param xDst     x destination on canvas
     * @param yDst     y destination on canvas
     * @param glyphW   glyph width
     * @param glyphH   glyph height
     * @param color    RGB colour for set pixels
     */
    private void blitGlyph(byte[] pixels, int xDst, int yDst,
                           int glyphW, int glyphH, int color) {
        int offset = xDst + yDst * BitmapFont.canvasWidth;
        int glyphOffset = 0;
        int glyphSkip = 0;
        int canvasSkip = BitmapFont.canvasWidth - glyphW;
        int visibleW = glyphW;
        int visibleH = glyphH;

        // Clamp to viewport bounds
        if (yDst < BitmapFont.clipTop) {
            int clipAmount = BitmapFont.clipTop - yDst;
            visibleH -= clipAmount;
            yDst = BitmapFont.clipTop;
            glyphOffset += clipAmount * glyphW;
            offset += clipAmount * BitmapFont.canvasWidth;
        }
        if (yDst + visibleH >= clipBottom) {
            visibleH -= yDst + visibleH - clipBottom;
        }
        if (xDst < BitmapFont.clipLeft) {
            int clipAmount = BitmapFont.clipLeft - xDst;
            visibleW -= clipAmount;
            xDst = BitmapFont.clipLeft;
            glyphOffset += clipAmount;
            offset += clipAmount;
            glyphSkip += clipAmount;
            canvasSkip += clipAmount;
        }
        if (xDst + visibleW >= BitmapFont.clipRight) {
            int clipAmount = xDst + visibleW - BitmapFont.clipRight;
            visibleW -= clipAmount;
            glyphSkip += clipAmount;
            canvasSkip += clipAmount;
        }
        if (visibleW > 0 && visibleH > 0) {
            blitRowSolid(
                    BitmapFont.pixelBuffer,  // dest
                    pixels,                  // pixel mask
                    color,                   // RGB
                    glyphOffset,             // src offset in pixels[]
                    offset,                  // dst offset in the pixel buffer
                    visibleW,                // glyph width (clipped)
                    visibleH,                // glyph height (clipped)
                    canvasSkip,              // canvas skip per row
                    glyphSkip                // glyph skip per row
            );
        }
    }

    /**
     * Copies the pixel mask over the destination canvas, writing the RGB
     * colour whenever the mask byte is non-zero.
     * Works row by row, four pixels per step.
     */
    private void blitRowSolid(int[] target, byte[] pixels, int color,
                              int srcIdx, int dstIdx,
                              int w, int h, int canvasSkip, int glyphSkip) {
        int unrolled = -(w >> 2);
        int remainder = -(w & 3);
        for (int row = -h; row < 0; row++) {
            for (int col = unrolled; col < 0; col++) {
                if (pixels[srcIdx++] != 0) {
                    target[dstIdx++] = color;
                } else {
                    dstIdx++;
                }
                if (pixels[srcIdx++] != 0) {
                    target[dstIdx++] = color;
                } else {
                    dstIdx++;
                }
                if (pixels[srcIdx++] != 0) {
                    target[dstIdx++] = color;
                } else {
                    dstIdx++;
                }
                if (pixels[srcIdx++] != 0) {
                    target[dstIdx++] = color;
                } else {
                    dstIdx++;
                }
            }
            for (int col = remainder; col < 0; col++) {
                if (pixels[srcIdx++] != 0) {
                    target[dstIdx++] = color;
                } else {
                    dstIdx++;
                }
            }
            dstIdx += canvasSkip;
            srcIdx += glyphSkip;
        }
    }

    /**
     * Blits one glyph into {@link RenderCanvas#pixelBuffer} using its pixel
     * mask and a caller-supplied opacity, clipped to the viewport.
     * Same as {@link #blitGlyph} but with alpha blending.
     *
     * @param opacity 0..256 opacity for the text colour
     * @param xDst    x destination on canvas
     * @param pixels  glyph pixel mask
     * @param srcW    full glyph width
     * @param yDst    y destination on canvas
     * @param srcH    full glyph height
     * @param color   RGB colour
     */
    private void blitGlyphClipped(int opacity, int xDst, byte[] pixels,
                                  int srcW, int yDst, int srcH, int color) {
        int offset = xDst + yDst * BitmapFont.canvasWidth;
        int glyphOffset = 0;
        int glyphSkip = 0;
        int canvasSkip = BitmapFont.canvasWidth - srcW;
        int visibleW = srcW;
        int visibleH = srcH;

        if (yDst < BitmapFont.clipTop) {
            int clipAmount = BitmapFont.clipTop - yDst;
            visibleH -= clipAmount;
            yDst = BitmapFont.clipTop;
            glyphOffset += clipAmount * srcW;
            offset += clipAmount * BitmapFont.canvasWidth;
        }
        if (yDst + visibleH >= clipBottom) {
            visibleH -= yDst + visibleH - clipBottom;
        }
        if (xDst < BitmapFont.clipLeft) {
            int clipAmount = BitmapFont.clipLeft - xDst;
            visibleW -= clipAmount;
            xDst = BitmapFont.clipLeft;
            glyphOffset += clipAmount;
            offset += clipAmount;
            glyphSkip += clipAmount;
            canvasSkip += clipAmount;
        }
        if (xDst + visibleW >= BitmapFont.clipRight) {
            int clipAmount = xDst + visibleW - BitmapFont.clipRight;
            visibleW -= clipAmount;
            glyphSkip += clipAmount;
            canvasSkip += clipAmount;
        }
        if (visibleW > 0 && visibleH > 0) {
            blitGlyphAlpha(pixels, visibleH, offset,
                    pixelBuffer, glyphOffset, visibleW,
                    glyphSkip, canvasSkip, color, opacity);
        }
    }

    /**
     * Pre-multiplies the colour channels by the opacity, then for each
     * non-zero mask pixel in the source, combines the text colour with
     * the existing destination pixel (out = in*(256-opacity)/256 + text_color).
     */
    private void blitGlyphAlpha(byte[] pixels, int h, int dstIdx,
                                int[] target, int srcIdx,
                                int w, int glyphSkip, int canvasSkip,
                                int color, int opacity) {
        int textColor = ((color & 0xFF00FF) * opacity & 0xFF00FF00) +
                ((color & 0xFF00) * opacity & 0xFF0000) >> 8;
        int coverage = 256 - opacity;
        for (int row = -h; row < 0; row++) {
            for (int col = -w; col < 0; col++) {
                if (pixels[srcIdx++] != 0) {
                    int destPixel = target[dstIdx];
                    int scaledDest = ((destPixel & 0xFF00FF) * coverage &
                            0xFF00FF00) + ((destPixel & 0xFF00) * coverage & 0xFF0000) >> 8;
                    target[dstIdx++] = scaledDest + textColor;
                } else {
                    dstIdx++;
                }
            }
            dstIdx += canvasSkip;
            srcIdx += glyphSkip;
        }
    }
}
