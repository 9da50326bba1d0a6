/*
 * An abstract Swing frame that subclasses fill before calling build. The constructor sets the
 * title, size, position, close action and look and feel. Subclasses add to the live button and
 * label lists and optionally set a table or scroll pane, then call build, which places buttons,
 * labels, scroll pane and table on one panel in that order and adds the panel to the frame. A
 * static build counter and Settings.trackBuilds are shared by all frames: build counts only while
 * tracking is on, and any constructor called after a counted build flips tracking.
 */
package gameclient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public abstract class ToolFrame extends JFrame {

    private static final long serialVersionUID = 1L;

    /**
     * Shared by every ToolFrame; it grows only in build, and only while Settings.trackBuilds is
     * true.
     */
    public static int buildCount = 0;

    private JPanel panel = new JPanel();

    private JTable table;

    private JScrollPane scrollPane;

    private List<AbstractButton> buttons = new ArrayList<>();

    private List<JLabel> labels = new ArrayList<>();

    public ToolFrame(String title, int width, int height, int defaultCloseOperation)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException, IOException {
        // The fallback title strings[2] is used only when title is null and no build has been
        // counted yet; afterwards a null title stays null.
        setTitle((title != null || buildCount != 0) ? title : strings[2]);
        setSize(width, height);
        // The size must be set first, because centring on screen (null) uses the frame's current
        // size.
        setLocationRelativeTo(null);
        setDefaultCloseOperation(defaultCloseOperation);
        // Field initialisers run before this body, so the panel already exists when the look and
        // feel changes. Failures from setLookAndFeel leave the constructor as the declared
        // exceptions.
        UIManager.setLookAndFeel(strings[1]);
        if (buildCount != 0) {
            // Example: with tracking on and buildCount 1, a new frame turns tracking off, so later
            // builds stop counting until another frame turns it back on.
            Settings.trackBuilds = (!Settings.trackBuilds);
        }
    }

    /**
     * Calling build again re-adds the same components. Swing moves a component that is already in
     * a container rather than duplicating it.
     */
    public ToolFrame build() {
        for (AbstractButton button : buttons) {
            panel.add(button);
        }
        for (JLabel label : labels) {
            panel.add(label);
        }

        if (scrollPane != null) {
            // strings[0] is the layout constraint for both the scroll pane and the table; its
            // effect depends on the panel's layout manager.
            panel.add(scrollPane, strings[0]);
        }

        if (table != null) {
            panel.add(table, strings[0]);
        }

        add(panel);

        // Counting happens after the panel is attached, so a failed add is never counted.
        if (Settings.trackBuilds) {
            buildCount++;
        }

        return this;
    }

    public JPanel getPanel() {
        return panel;
    }

    public JTable getTable() {
        return table;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    /**
     * Only stores the pane; it reaches the panel at the next build. Returns this for chaining.
     */
    public ToolFrame setScrollPane(JScrollPane scrollPane) {
        this.scrollPane = scrollPane;
        return this;
    }

    public ToolFrame setTable(JTable table) {
        this.table = table;
        return this;
    }

    /**
     * The live list. Buttons added here appear only after build, and later changes need another
     * build.
     */
    public List<AbstractButton> getButtons() {
        return buttons;
    }

    public List<JLabel> getLabels() {
        return labels;
    }

    /**
     * strings[0] is the layout constraint, strings[1] the look-and-feel class name and strings[2]
     * the default title.
     */
    private static final String[] strings;
    static {
        String[] array = new String[3];
        array[0] = decode("");
        array[1] = decode("");
        array[2] = decode("");
        strings = array;
    }

    // Reverses the five-step XOR masking applied to stored strings.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask is chosen by position modulo 5, so every fifth character shares a key.
            switch (i % 5) {
                case 0:
                    mask = 97;
                    break;
                case 1:
                    mask = 48;
                    break;
                case 2:
                    mask = 113;
                    break;
                case 3:
                    mask = 3;
                    break;
                default:
                    mask = 17;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // Interning gives one shared instance per distinct decoded value.
        return new String(chars).intern();
    }

}
