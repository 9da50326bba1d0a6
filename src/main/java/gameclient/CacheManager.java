/*
 * Checks a cache file's length against a configured size and, when the check flags it, draws a
 * label and sprite and offers a two-choice dialog whose first choice resets the client cache.
 * checkCacheSize sets the cacheOversize flag that showCacheDialog reads, so it must run first.
 * withinRegion and updateRequested carry hover and open-dialog state between calls.
 */
package gameclient;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.plaf.metal.MetalComboBoxIcon;

public class CacheManager {
    public static boolean updateRequested;
    public static boolean withinRegion;
    private static boolean cacheOversize;
    private static final Sprite layoutPanel;
    public static boolean debugMode;
    private static final String[] strings;

    public static void checkCacheSize() {
        boolean debugEnabled = debugMode;
        // File.length gives 0 for a missing file, which counts as short whenever the configured
        // size is positive.
        File cacheFile = new File(Paths2.getBaseDirectory() + ClientHub.getInstance().getConfig().getCacheDirectory() + System.getProperty(strings[0]) + strings[1]);
        long size = cacheFile.length();
        long mainCacheSize = ClientHub.getInstance().getConfig().getMainCacheSize();
        // Outside debug mode only a shorter file sets the flag: 900 against 1000 sets it, while
        // 1000 or 1200 clears it. Debug mode sets it on any mismatch.
        cacheOversize = debugEnabled ? size != mainCacheSize : size < mainCacheSize;
        if (debugEnabled) {
            Settings.enabled = !Settings.enabled;
        }
    }

    public static void showCacheDialog() {
        boolean debugEnabled = debugMode;
        if (!debugEnabled) {
            if (!cacheOversize) {
                return;
            }
            withinRegion = ClientHub.getInstance().isMouseInRegion(0, layoutPanel.x, 0, layoutPanel.y);
        }
        // Outside debug mode, hovered draws are opaque (255) and yellow, others 180 and white, and
        // extraY moves both text and sprite down one pixel while hovered.
        int alpha = !debugEnabled ? (withinRegion ? 255 : 180) : (cacheOversize ? 1 : 0);
        int extraY = withinRegion ? 1 : 0;
        int color = !debugEnabled ? (withinRegion ? 0xFFFF00 : 0xFFFFFF) : extraY;
        ClientHub.getInstance().fonts[0].drawString(strings[7], 13, 28 + extraY, color, true);
        layoutPanel.drawWithAlpha(0, extraY, alpha);
        if (!debugEnabled) {
            // updateRequested keeps a second dialog from opening while one is shown
            if (!withinRegion || ClientHub.getInstance().inputState != 0 || updateRequested) {
                return;
            }
            updateRequested = true;
        }
        String[] choices = new String[2];
        choices[0] = strings[7];
        choices[1] = strings[3];
        int option = new OptionDialog(ClientHub.getInstance(), strings[6], strings[5],
                choices, 0, 1, new MetalComboBoxIcon()).showDialog();
        if (!debugEnabled && option == 0) {
            try {
                // Cleared before the reset so the next frame draws the unhovered state even if
                // resetCache throws.
                withinRegion = false;
                ClientHub.getInstance().resetCache();
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(ClientHub.getInstance(), strings[2], strings[4], JOptionPane.ERROR_MESSAGE);
                ex.printStackTrace();
            }
        }
        // Outside debug mode this is always false, so the next hovered frame can open the dialog
        // again.
        updateRequested = debugEnabled && (option & 1) != 0;
    }

    /**
     * XORs each character with a key chosen by its position modulo 5, e.g. index 7 gives 7 % 5 = 2
     * and key 30, then interns the result.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            int key;
            switch (j % 5) {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 50;
                    break;
                default:
                    key = 32;
                    break;
            }
            chars[j] = (char) (chars[j] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        strings = new String[]{decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode("")};
        ClientHub hub = ClientHub.getInstance();
        layoutPanel = hub.loadSprite(new String[]{decode(""), decode("")});
    }
}
