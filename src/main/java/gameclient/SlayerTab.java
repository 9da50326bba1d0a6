/*
 * Describes a tab with a decoded name, a fixed 100 by 13 size and the L shortcut. Its option list
 * comes from Skill.optionsOf for SLAYER, and its description is null.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SlayerTab extends BaseOption {
    private static final String tabName;

    static {
        // Decode the XOR-masked characters of the tab name.
        char[] chars = "".toCharArray();

        for (int i = 0, l = chars.length; i < l; ++i) {
            chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 0x64 : i % 5 == 1 ? 0x5a : i % 5 == 2 ? 0x63 : i % 5 == 3 ? 0x6a : 0x58));
        }

        // Create new string.
        tabName = new String(chars).intern();
    }

    private SlayerTab() {
    }

    @Override
    public Dimension getDimension() {
        return new Dimension(100, 13);
    }

    @Override
    public String getName() {
        return tabName;
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_L;
    }

    @Override
    public TabEntry[] getOptions() {
        return Skill.optionsOf(Skill.SLAYER);
    }

    @Override
    public String getDescription() {
        return null;
    }

    /**
     * This is the only non-private constructor. It ignores the Hidden argument and runs the
     * private one, so other classes need a Hidden value to create a tab.
     */
    SlayerTab(Hidden accessor) {
        this();
    }
}
