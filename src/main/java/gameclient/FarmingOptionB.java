/*
 * Describes a second farming menu entry with the same farming dimension as FarmingOptionA, the
 * shortcut R, and slot 4 under the farming skill's index. Its name and description come from the
 * strings table built at class load.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FarmingOptionB implements MenuOption {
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
        return KeyEvent.VK_R;
    }

    @Override
    public String getDescription() {
        return strings[0];
    }

    @Override
    public int[] getIndex() {
        // The pair is the skill's index followed by slot 4, one after FarmingOptionA's slot 3.
        return (new int[]{Skill.indexOf(Skill.FARMING), 4});
    }

    @Override
    public MenuOption[] getOptions() {
        // Null rather than an empty array, so callers must check for null before iterating.
        return null;
    }

    /**
     * XOR with a five-key cycle by position, e.g. index 8 gives 8 % 5 = 3 and key 61.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            int key;
            switch (j % 5) {
                case 0:
                    key = 16;
                    break;
                case 1:
                    key = 15;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 37;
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
