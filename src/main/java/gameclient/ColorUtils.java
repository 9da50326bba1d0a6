package gameclient;

import java.awt.Color;
import java.util.Random;

/**
 * Utilities for creating and modifying colors.
 */
public final class ColorUtils {
  private static final String hexFormat;

  static {
    // Decode the XOR-masked characters of the format string.
    char[] chars = "".toCharArray();

    for (int i = 0, l = chars.length; i < l; ++i) {
      chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 0x0c : i % 5 == 1 ? 0x63 : i % 5 == 2 ? 0x62 : i % 5 == 3 ? 0x5d : 0x0d));
    }

    // Create the format string.
    hexFormat = new String(chars).intern();
  }

  /**
   * Packs an RGB color to HSB.
   *
   * @param r The red value.
   * @param g The green value.
   * @param b The blue value.
   * @return The HSB color.
   */
  public static int rgbToPackedHsb(int r, int g, int b) {
    float[] hsb = Color.RGBtoHSB(r, g, b, null);

    return ((int) (hsb[0] * 63) << 10) +
        ((int) (hsb[1] * 7) << 7) +
        (int) (hsb[2] * 127);
  }

  /**
   * Converts a packed HSB color to RGB.
   *
   * @param rgb The packed HSB color.
   * @return The RGB color.
   */
  public static int packedHsbToRgb(int rgb) {
    return Color.HSBtoRGB(((rgb >> 10) & 63) / 63f, ((rgb >> 7) & 7) / 7f, (rgb & 127) / 127f);
  }

  /**
   * Formats the RGB components and parses the result as a hexadecimal integer.
   *
   * @param r The red.
   * @param g The green.
   * @param b The blue.
   * @return The RGB color as an integer.
   */
  public static int normalizeRgb(int r, int g, int b) {
    String rgb = String.format(hexFormat, r, g, b);
    return Integer.parseInt(rgb, 16);
  }

  /**
   * Packs an RGB color to a single int.
   *
   * @param r The red value.
   * @param g The green value.
   * @param b The blue value.
   * @return The packed RGB color.
   */
  public static int packRgb(int r, int g, int b) {
    return (((r << 8) | g) << 8) | b;
  }

  /**
   * Generates a color tint.
   *
   * @param tint The color to tint with.
   * @return The color with tint applied.
   */
  public static Color randomTint(Color tint) {
    Random random = new Random();
    int red = random.nextInt(256);
    int green = random.nextInt(256);
    int blue = random.nextInt(256);

    return Config.active ? tint : tint == null ? new Color(red, green, blue, 127 + random.nextInt(127)) : new Color((red + tint.getRed()) / 2, (green + tint.getGreen()) / 2, (blue + tint.getBlue()) / 2, 127 + random.nextInt(127));
  }

  /**
   * Returns a [Color] between Red and Lime Green for the specified
   * [percent] within the range of 0 to [max].
   */
  public static Color percentColor(int percent, int max) {
    int red = (max * percent) / 100;
    int green = (max * (100 - percent)) / 100;
    return new Color(red, green, 0);
  }

  /**
   * Interpolate between Colors using HSB color values.
   */
  public static Color interpolateHue(Color a, Color b, float proportion) {
    boolean debug = Config.active;

    float[] hsva = Color.RGBtoHSB(a.getRed(), a.getGreen(), a.getBlue(), null);
    float[] hsvb = Color.RGBtoHSB(b.getRed(), b.getGreen(), b.getBlue(), null);
    float brightness = (hsva[2] + hsvb[2]) / 2f;
    float saturation = (hsva[1] + hsvb[1]) / 2f;

    float minHue;
    float maxHue;

    if (debug) {
      maxHue = hsva[0];
      minHue = 0f;
    } else if (hsva[0] > hsvb[0]) {
      maxHue = hsva[0];
      minHue = hsvb[0];
    } else {
      maxHue = hsvb[0];
      minHue = hsva[0];
    }

    return Color.getHSBColor(minHue + ((maxHue - minHue) * proportion), saturation, brightness);
  }

  /**
   * Private constructor so it is not accidentally instantiated.
   */
  private ColorUtils() {
  }
}
