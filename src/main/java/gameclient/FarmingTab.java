/*
 * Describes one fixed menu entry for the farming skill. Its size comes from OptionsCategory, and
 * its name and description come from a string table built once when the class loads. It offers no
 * nested options.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FarmingTab implements MenuOption {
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
        return KeyEvent.VK_S;
    }

    @Override
    public String getDescription() {
        return strings[1];
    }

    @Override
    public int[] getIndex() {
        // A new two-element array is built on every call, so a caller may change it without
        // affecting later calls. The first element is the farming skill's position from
        // Skill.indexOf, and the second is the constant 6.
        return new int[]{Skill.indexOf(Skill.FARMING), 6};
    }

    @Override
    public MenuOption[] getOptions() {
        // Returning null instead of an empty array means any caller that walks nested options must
        // test for null first.
        return null;
    }

    private static final String[] strings;

    // The strings are stored XOR-encoded with a five-byte key
    static {
        String[] encoded = {"", ""};
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            // Each character is combined with the key picked by its position modulo 5, so the
            // pattern repeats every five characters; for example, position 7 uses the case-2 key
            // 119.
            for (int position = 0; position < chars.length; position++) {
                int key;
                switch (position % 5) {
                    case 0:
                        key = 51;
                        break;
                    case 1:
                        key = 4;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 3:
                        key = 60;
                        break;
                    default:
                        key = 62;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
            }
            // Interning lets equal decoded text share one String instance.
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }

}
