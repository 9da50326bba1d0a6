/*
 * Gives the farming entry of a tab as a TabEntry: two decoded constants supply its name and
 * description, OptionsCategory supplies its size, its shortcut is the L key, and it has no child
 * options.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FarmingOption implements TabEntry {

	private static final String[] strings;
    static {
        strings = new String[] {decode(""), decode("")};
    }

    // Decodes an obfuscated string constant with a repeating five-value XOR key.
    private static String decode(String string) {
        char[] cs = string.toCharArray();
        for (int i = 0; cs.length > i; i++) {
            char c = cs[i];
            // Uses the same XOR scheme as the other decoders, with this class's own five key
            // values.
            int key = switch (i % 5) {
                case 0 -> 117;
                case 1 -> 44;
                case 2 -> 88;
                case 3 -> 55;
                default -> 64;
            };
            cs[i] = (char) (c ^ key);
        }
        return new String(cs).intern();
    }

    @Override
    public Dimension getDimension() {
        return OptionsCategory.getFarmingSize();
    }

    @Override
    public String getName() {
        return strings[0];
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_L;
    }

    @Override
    public String getDescription() {
        return strings[1];
    }

    @Override
    public int[] getIndex() {
        // The first element is the farming skill's position from Skill.indexOf and the second is
        // the fixed value 7.
        return new int[] {Skill.indexOf(Skill.FARMING), 7};
    }

    @Override
    public TabEntry[] getOptions() {
        // Returns null, not an empty array, so any loop over the result needs a null check first.
        return null;
    }

}
