package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SlayerOption implements TabEntry {

	private static final String[] strings;
    static {
        strings = new String[] {decode(""), decode("")};
    }

    // Decodes an obfuscated string constant with a repeating five-value XOR key.
    private static String decode(String string) {
        char[] cs = string.toCharArray();
        for (int i = 0; cs.length > i; i++) {
            char c = cs[i];
            int key = switch (i % 5) {
                case 0 -> 108;
                case 1 -> 39;
                case 2 -> 42;
                case 3 -> 34;
                default -> 65;
            };
            cs[i] = (char) (c ^ key);
        }
        return new String(cs).intern();
    }

    @Override
    public Dimension getDimension() {
        return OptionsCategory.getSlayerSize();
    }

    @Override
    public String getName() {
        // The name is the second decoded constant and the description the first, the reverse of
        // their order in the array.
        return strings[1];
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_I;
    }

    @Override
    public String getDescription() {
        return strings[0];
    }

    @Override
    public int[] getIndex() {
        // Pairs the slayer skill's position from Skill.indexOf with the fixed value 2.
        return new int[] {Skill.indexOf(Skill.SLAYER), 2};
    }

    @Override
    public TabEntry[] getOptions() {
        // Null rather than an empty array, so a caller must check for it before iterating.
        return null;
    }

}
