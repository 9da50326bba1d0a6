/*
 * Describes a mining menu entry. Its size is the shared mining dimension, its shortcut is R, and
 * getIndex places it at slot 5 under the mining skill's index. Unlike the farming entries, it
 * reads its name from strings[0] and its description from strings[1].
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class MiningOption implements MenuOption {
    private static final String[] strings;

    @Override
    public Dimension getDimension() {
        return OptionsCategory.getMiningSize();
    }

    @Override
    public String getName() {
        return strings[0];
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_R;
    }

    @Override
    public String getDescription() {
        return strings[1];
    }

    @Override
    public int[] getIndex() {
        // The pair is the skill's index followed by the slot within it, here 5.
        return (new int[]{Skill.indexOf(Skill.MINING), 5});
    }

    @Override
    public MenuOption[] getOptions() {
        // Null rather than an empty array, so callers must check for null before iterating.
        return null;
    }

    /**
     * XOR with a five-key cycle by position, e.g. index 4 gives 4 % 5 = 4 and the default key 94.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            int key;
            switch (j % 5) {
                case 0:
                    key = 5;
                    break;
                case 1:
                    key = 109;
                    break;
                case 2:
                    key = 69;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 94;
                    break;
            }
            chars[j] = (char) (chars[j] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        strings = new String[]{decode(""), decode("")};
    }
}
