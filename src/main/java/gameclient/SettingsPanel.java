/*
 * A settings panel kept as one static instance with a fixed list of eight tabs. isToggleKey maps
 * groups of three ids to a tab slot and calls sendOption. sendOption activates tabs[id] on the
 * shared instance, or clears the tab when the slot is out of range, and publishes the instance to
 * ClientHub.settingsPanel. layout draws a title line that appends the active tab's name when one
 * is set. The static block builds the strings, then the instance, tabs and left/right option
 * lists, in that order.
 */
package gameclient;

import java.awt.Dimension;

public final class SettingsPanel extends PanelBase {

	public static boolean isToggleKey(int id) {
		if(PanelBase.guard)
			return (id & 1) != 0;
		// Each group of three ids selects one slot, and the slots run 0 to 6 out of case order.
		// For example, 13069, 1540 and 30162 select slot 2, which is MagicTab in the tabs array.
		// No id here selects slot 7.
		switch(id) {
			case 13035:
			case 1164:
			case 30064:
				sendOption(0);
				return true;
			case 13045:
			case 1167:
			case 30083:
				sendOption(1);
				return true;
			case 13053:
			case 1170:
			case 30106:
				sendOption(3);
				return true;
			case 13061:
			case 1174:
			case 30138:
				sendOption(6);
				return true;
			case 13069:
			case 1540:
			case 30162:
				sendOption(2);
				return true;
			case 13079:
			case 1541:
			case 30226:
				sendOption(5);
				return true;
			case 13087:
			case 7455:
			case 30250:
				sendOption(4);
				return true;
		}
		return false;
	}

	public static void sendOption(int id) {
		if(PanelBase.guard)
			return;
		// An id outside 0 to 7 clears the active tab instead of throwing.
		if(id >= 0 && id < tabs.length)
			instance.setActiveTab(tabs[id]);
		else
			instance.setActiveTab(null);
		ClientHub.settingsPanel = instance;
	}
	
	@Override
	public void layout(int x, int y, int subMenu) {
		boolean guard = PanelBase.guard;
		// The base layout runs first. The title is then drawn at a fixed x of 28 and a y of 21 +
		// subMenu, so subMenu 10 puts it at 31. The two colour arguments are 128 and -1 in compact
		// mode, otherwise 0x778899 and 0.
		super.layout(x,y,subMenu);
		// with the guard flag set only the first label is drawn and the raw compact flag is passed as colours
		ClientHub.context.textRenderer.draw(
		lookupStrings[0] + (!guard && activeTab() != null ? lookupStrings[1] + activeTab().getName() : ""), 
		28, 21 + subMenu,
		guard ? (ClientHub.context.isCompact() ? 1 : 0) : ClientHub.context.isCompact() ? 128 : 0x778899,
		guard ? (ClientHub.context.isCompact() ? 1 : 0) : ClientHub.context.isCompact() ? -1 : 0, false);
		if(ClientFlags.toggle)
			PanelBase.guard = !guard;
	}
	
	@Override
	public TabEntry[] getTabs() {
		return tabs;
	}
	
	static TabEntry[] leftOptionList() {
		return leftOptions;
	}

	static TabEntry[] rightOptionList() {
		return rightOptions;
	}

	static Dimension largeDimension() {
		return largeSize;
	}

	/**
	 * Both sizes are set to 145 by 13 as separate Dimension objects, so changing one leaves the
	 * other as it was.
	 */
	static private Dimension smallSize;
	static private Dimension largeSize;

	private static final String titleText;
	private static final String subtitleText;
	private static final SettingsPanel instance;
	private static final TabEntry[] leftOptions;
	private static final TabEntry[] rightOptions;
	private static final TabEntry[] tabs;

	static Dimension smallDimension() {
		return smallSize;
	}

	private static final String[] lookupStrings;

	static {
		String encoded, strings[];
		int slot = 0, stage;
		String first = null, second = null;
		boolean done = false;

		stage = 1;
		strings = new String[2];
		encoded = "";
		// Four passes run. Stage 1 yields titleText, stage 2 yields subtitleText, then the default
		// branch fills slot 0 and stage 0 fills slot 1 and ends the loop.
		while (!done) {
			char chars[] = encoded.toCharArray();
			int i = 0;
			while (i < chars.length) {
				int ch = chars[i];
				ch ^= i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 126
						: 60 : 29 : 12 : 3;
				chars[i] = (char) ch;
				i++;
			}

			String decoded = new String(chars).intern();
			switch (stage) {
			default:
				strings[slot] = decoded;
				stage = 0;
				slot = 1;
				encoded = "";
				break;

			case 1:
				first = decoded;
				stage = 2;
				encoded = "";
				break;

			case 2:
				second = decoded;
				stage = -1;
				encoded = "";
				break;

			case 0:
				strings[slot] = decoded;
				done = true;
				break;
			}
		}
		titleText = first;
		subtitleText = second;
		lookupStrings = strings;
		instance = new SettingsPanel();
		// The order of this array defines the slot numbers used by isToggleKey and sendOption;
		// reordering it remaps every key id.
		tabs = new TabEntry[] { new CombatTab(), new PrayerTab(),
				new MagicTab(), new SectionOption(), new EquipmentTab(),
				new InventoryTab(), new OptionsCategory(), new SlayerTab(null) };

		smallSize = new Dimension(145, 13);
		largeSize = new Dimension(145, 13);
		leftOptions = new TabEntry[] { new Hidden() };
		rightOptions = new TabEntry[] { new ClientOption(), new DisplayOption(),
				new AudioOption(), new ChatOption(), new ControlsOption(),
				new CameraOption(), new GraphicsOption(), new AccessOption(),
				new SkillTab() };
	}

	private static final int panelWidth = 100;
	private static final int rowHeight = 13;
}
