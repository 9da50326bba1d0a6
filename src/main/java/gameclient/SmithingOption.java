package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

/**
 * Describes a smithing entry for a menu. It gives the entry's size from OptionsCategory, the E key
 * as shortcut and the pair of the smithing skill index and 0 as its index. It has no submenu.
 * Unlike FiremakingOption, its name is labels[1] and its description labels[0].
 */
final class SmithingOption implements MenuOption {

    /**
     * Slot 1 is the name and slot 0 the description; swapping them swaps what the menu shows.
     */
    private final static String[] labels = new String[2];
    static {
        labels[0] = decode("");
        labels[1] = decode("");
    }

    @Override
    public Dimension getDimension() {
        return OptionsCategory.getSmithingSize();
    }

    @Override
    public String getName() {
        return labels[1];
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_E;
    }

    @Override
    public String getDescription() {
        return labels[0];
    }

    @Override
    public int[] getIndex() {
        // A new array per call; the second element is always 0.
        return new int[] { Skill.indexOf(Skill.SMITHING), 0 };
    }

    @Override
    public MenuOption[] getOptions() {
        // Null marks a leaf entry with no submenu.
        return null;
    }

    // Reverses the five-step XOR masking applied to stored strings.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The key repeats every five characters; i = 5 reuses mask 66.
            switch (i % 5) {
                case 0:
                    mask = 66;
                    break;
                case 1:
                    mask = 76;
                    break;
                case 2:
                    mask = 20;
                    break;
                case 3:
                    mask = 7;
                    break;
                default:
                    mask = 3;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // Returns the interned copy so equal labels are one object.
        return new String(chars).intern();
    }

}
