/*
 * Supplies a fixed tab entry for the slayer skill. Its size comes from OptionsCategory, and its
 * name and description come from a string table filled once in the static initializer. It reports
 * no nested options.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SlayerTab2 implements TabEntry {

    @Override
    public Dimension getDimension() {
        return OptionsCategory.getSlayerSize();
    }

    @Override
    public String getName() {
        return strings[0];
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_C;
    }

    @Override
    public String getDescription() {
        return strings[1];
    }

    @Override
    public int[] getIndex() {
        // The pair is rebuilt on each call. It holds the slayer skill's position from
        // Skill.indexOf, followed by the constant 1.
        return new int[]{Skill.indexOf(Skill.SLAYER), 1};
    }

    @Override
    public MenuOption[] getOptions() {
        // Callers get null rather than an empty array, so they need a null check before iterating.
        return null;
    }

    private static final String[] strings;

    // The strings are stored XOR-encoded with a five-byte key
    static {
        String[] encoded = {"", ""};
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int position = 0; position < chars.length; position++) {
                int key;
                // The key cycles with period five over the character positions; position 12 gives
                // 12 % 5 = 2 and so uses 106, and position 4 falls to the default key 14.
                switch (position % 5) {
                    case 0:
                        key = 80;
                        break;
                    case 1:
                        key = 60;
                        break;
                    case 2:
                        key = 106;
                        break;
                    case 3:
                        key = 11;
                        break;
                    default:
                        key = 14;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
            }
            // Interning means identical decoded strings share a single instance.
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }
}
