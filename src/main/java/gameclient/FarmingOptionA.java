/*
 * Describes one farming menu entry. Its size is the shared farming dimension, its name and
 * description come from the strings table, its shortcut is N, and getIndex places it at slot 3
 * under the farming skill's index.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FarmingOptionA implements MenuOption {
    private static final String[] strings;

    @Override
    public Dimension getDimension() {
        return OptionsCategory.getFarmingSize();
    }

    @Override
    public String getName() {
        return strings[1];
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_N;
    }

    @Override
    public String getDescription() {
        return strings[0];
    }

    @Override
    public int[] getIndex() {
        // The pair is the skill's index followed by the slot, here 3, while FarmingOptionB uses
        // slot 4.
        return (new int[]{Skill.indexOf(Skill.FARMING), 3});
    }

    @Override
    public MenuOption[] getOptions() {
        // Returns null rather than an empty array, so callers must check for null before
        // iterating.
        return null;
    }

    /**
     * XOR with a five-key cycle by position, e.g. index 6 gives 6 % 5 = 1 and key 38.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            int key;
            switch (j % 5) {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 38;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 20;
                    break;
                default:
                    key = 126;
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
