package gameclient;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * The teleport menu: its tab list, the active tab's entries, and the sub-menus opened from them, each a column of
 * boxes. A click or an entry's shortcut key opens a sub-menu or, on a destination, sends the destination's index
 * pair to the server and closes the menu.
 */
public abstract class PanelBase {
	static boolean guard;

	/** The opcode of a chosen destination: the two numbers of its index pair follow. */
	static final int DESTINATION_OPCODE = 185;

	private TabEntry activeTab;
	/** The entries whose sub-menus are open, from the active tab down. */
	private final List<MenuOption> openPath = new ArrayList<>();
	private final List<Rectangle> boxes = new ArrayList<>();
	private final List<MenuOption> boxOptions = new ArrayList<>();

	public abstract TabEntry[] getTabs();

	public void setActiveTab(TabEntry tab) {
		activeTab = tab;
		openPath.clear();
	}

	public TabEntry activeTab() {
		return activeTab;
	}

	/** Draws the menu with its top left at x, y + subMenu. */
	public void layout(int x, int y, int subMenu) {
		boxes.clear();
		boxOptions.clear();
		int top = y + subMenu + 20;
		x = drawColumn(getTabs(), x, top, activeTab);
		MenuOption[] options = activeTab == null ? null : activeTab.getOptions();
		for (int level = 0; options != null; level++) {
			MenuOption open = level < openPath.size() ? openPath.get(level) : null;
			x = drawColumn(options, x + 4, top, open);
			options = open == null ? null : open.getOptions();
		}
	}

	private int drawColumn(MenuOption[] options, int x, int y, MenuOption open) {
		int width = 0;
		for (MenuOption option : options)
			width = Math.max(width, option.getDimension().width);
		ClientHub client = ClientHub.getInstance();
		for (MenuOption option : options) {
			Dimension size = option.getDimension();
			Rectangle box = new Rectangle(x, y, width, size.height);
			boolean hovered = box.contains(client.mouseX, client.mouseY);
			RenderCanvas.fillRectAlpha(x, y, width, size.height, option == open ? 0x6b5a3a : 0x3e3529, hovered ? 255 : 200);
			RenderCanvas.drawRect(x, y, width, size.height, 0);
			if (client.textFont != null && option.getName() != null)
				client.textFont.drawString(option.getName(), x + 3, y + size.height - 2, hovered ? 0xffff00 : 0xff981f, 0);
			boxes.add(box);
			boxOptions.add(option);
			y += size.height + 1;
		}
		return x + width;
	}

	/** A click at x, y: true when it falls on the menu. */
	public boolean click(int x, int y) {
		for (int i = 0; i < boxes.size(); i++)
			if (boxes.get(i).contains(x, y)) {
				select(boxOptions.get(i));
				return true;
			}
		return false;
	}

	/** A key: the entry of the deepest open column with that shortcut key, else the tab with it. */
	public boolean keyPressed(int keyCode) {
		MenuOption[] deepest = openPath.isEmpty() ? activeTab == null ? null : activeTab.getOptions()
				: openPath.get(openPath.size() - 1).getOptions();
		for (MenuOption[] options : new MenuOption[][] { deepest, getTabs() })
			if (options != null)
				for (MenuOption option : options)
					if (option.getShortcutKey() == keyCode) {
						select(option);
						return true;
					}
		return false;
	}

	private void select(MenuOption option) {
		for (TabEntry tab : getTabs())
			if (tab == option) {
				setActiveTab(tab);
				return;
			}
		int level = depthOf(option);
		while (openPath.size() > level)
			openPath.remove(openPath.size() - 1);
		if (option.getOptions() != null) {
			openPath.add(option);
			return;
		}
		int[] index = option.getIndex();
		ByteReader2 stream = ClientHub.getInstance().stream;
		stream.writeOpcode(DESTINATION_OPCODE);
		stream.writeInt(index[0]);
		stream.writeInt(index[1]);
		ClientHub.settingsPanel = null;
	}

	/** The column an entry stands in, counted from the active tab's entries. */
	private int depthOf(MenuOption option) {
		MenuOption[] options = activeTab.getOptions();
		for (int level = 0; options != null; level++) {
			for (MenuOption each : options)
				if (each == option)
					return level;
			options = level < openPath.size() ? openPath.get(level).getOptions() : null;
		}
		return openPath.size();
	}
}
