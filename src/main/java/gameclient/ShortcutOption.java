/*
 * Describes a tab entry tied to the farming skill and bound to the C key. Its name and description
 * come from a static string table built in the static initializer, and its size comes from
 * OptionsCategory; it has no child options.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class ShortcutOption implements TabEntry {
    private static final String[] strings;

    /**
     * XORs each character with one of five constants picked by position modulo 5, then interns the
     * result.
     */
    private static String stringDecrypt(String var) {
        char[] strArr = var.toCharArray();
        int stringLength = strArr.length;
        for (int index = 0; stringLength > index; index++) {
            switch (index % 5) {
                case 0: {
                    strArr[index] = (char) (strArr[index] ^ 36);
                    break;
                }
                case 1: {
                    strArr[index] = (char) (strArr[index] ^ 6);
                    break;
                }
                case 2: {
                    strArr[index] = (char) (strArr[index] ^ 79);
                    break;
                }
                case 3: {
                    strArr[index] = (char) (strArr[index] ^ 76);
                    break;
                }
                default: {
                    strArr[index] = (char) (strArr[index] ^ 66);
                    break;
                }
            }
        }
        return new String(strArr).intern();
    }

    @Override
    public int[] getIndex() {
        // Builds a new two-element array on each call: the farming skill's index from
        // Skill.indexOf, then 1.
        return new int[]{Skill.indexOf(Skill.FARMING), 1};
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_C;
    }

    @Override
    public String getName() {
        return strings[0];
    }

    @Override
    public String getDescription() {
        return strings[1];
    }

    @Override
    public Dimension getDimension() {
        return OptionsCategory.getFarmingSize();
    }

    @Override
    public TabEntry[] getOptions() {
        // Gives null rather than an empty array, so callers must check for null before iterating.
        return null;
    }

    static {
        strings = new String[]{stringDecrypt(""), stringDecrypt("")};
    }
}
