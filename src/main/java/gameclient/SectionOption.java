package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

/**
 * A menu entry with a fixed 100 by 13 size and the P key as shortcut. Its submenu comes from
 * SectionOptions.values(). It has no description. Its name is decoded once when the class loads.
 */
final class SectionOption extends BaseOption {

    private final static int priority = 3;
    private final static String label = decode("");

    @Override
	public Dimension getDimension() {
        // A fresh Dimension on each call, so callers may resize it freely.
        return new Dimension(100, 13);
    }

    @Override
	public String getName() {
        return label;
    }

    @Override
	public int getShortcutKey() {
        return KeyEvent.VK_P;
    }

    @Override
	public MenuOption[] getOptions() {
        // Non-null, so menus treat this entry as a branch holding the section entries.
        return SectionOptions.values();
    }

    @Override
	public String getDescription() {
        // Null description; callers must handle it.
        return null;
    }

    // Reverses the five-step XOR masking applied to stored strings.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask cycles with period five over character positions.
            switch (i % 5) {
                case 0:
                    mask = 84;
                    break;
                case 1:
                    mask = 55;
                    break;
                case 2:
                    mask = 110;
                    break;
                case 3:
                    mask = 84;
                    break;
                default:
                    mask = 35;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // Interning lets the label share the pooled instance of any equal string.
        return new String(chars).intern();
    }

}
