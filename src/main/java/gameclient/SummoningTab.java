/*
 * Describes a summoning tab entry. The static initializer decodes two strings into labels once,
 * when the class loads. getName returns the first label and getDescription the second. The size
 * comes from OptionsCategory, the shortcut is S and the index pair is built from Skill.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SummoningTab implements TabEntry {
    private static final String[] labels;

    static {
        // Decode the XOR-masked characters of both labels.
        String[] decoded = new String[2];

        for (int index = 0; index < decoded.length; index++) {
            char[] chars = "".toCharArray();
            int length = chars.length;

            // Each character is XORed with a key picked by its position modulo 5, so the five keys
            // repeat along the string, and both strings use the same keys.
            for (int i = 0; length > i; ++i) {
                char c = chars[i];
                byte key;
                switch (i % 5) {
                    case 0:
                        key = 42;
                        break;
                    case 1:
                        key = 119;
                        break;
                    case 2:
                        key = 6;
                        break;
                    case 3:
                        key = 77;
                        break;
                    default:
                        key = 121;
                }

                chars[i] = (char) (c ^ key);
            }

            decoded[index] = (new String(chars)).intern();
        }

        labels = decoded;
    }

    @Override
    public Dimension getDimension() {
        return OptionsCategory.getSummoningSize();
    }

    @Override
    public String getName() {
        return labels[0];
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_S;
    }

    @Override
    public String getDescription() {
        return labels[1];
    }

    @Override
    public int[] getIndex() {
        // The first element comes from Skill.indexOf for SUMMONING and the second is a fixed 0.
        return new int[]{Skill.indexOf(Skill.SUMMONING), 0};
    }

    @Override
    public TabEntry[] getOptions() {
        // This entry builds no sub-option array and returns null instead.
        return null;
    }
}
