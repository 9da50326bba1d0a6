/*
 * Holds the game's state and screen on top of the window shell. Client calls drawGame each cycle,
 * click and keyPressed/keyTyped on input, and loadSprite after the media cache loads. Those
 * handlers share openInterface, offerSlot, inputState and the typed text: the exchange (interface
 * 51000) opens to a grid of slots, a slot opens its offer screen, and inputState picks which box
 * receives typed keys. The open settingsPanel gets clicks and keys first. Outgoing packets go into
 * stream, which Client sends and empties each cycle.
 */
package gameclient;

import java.awt.event.KeyEvent;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The game side of the client: its fonts, messages, outgoing packets, the game screen and its input.
 */
public class ClientHub extends ClientContext2 {
	private static final long serialVersionUID = 1L;

	/** The teleport spell buttons of the game screen, a row a spell book. */
	static final int[][] SPELL_BUTTONS = { { 13035, 13045, 13053, 13061, 13069, 13079, 13087 },
			{ 1164, 1167, 1170, 1174, 1540, 1541, 7455 }, { 30064, 30083, 30106, 30138, 30162, 30226, 30250 } };
	/**
	 * inputState values; INPUT_QUANTITY and INPUT_PRICE share the typed digit buffer.
	 */
	static final int INPUT_NONE = 0, INPUT_SEARCH = 1, INPUT_QUANTITY = 2, INPUT_PRICE = 3;

	/**
	 * Replaced by Client.setContext; the members flag here decides the two upper exchange slots.
	 */
	public static ClientContext context = new ClientContext();
	/** The open teleport menu, or null. */
	public static SettingsPanel settingsPanel;

	public int mouseX = -1, mouseY = -1;
	/** What typed keys go to: nothing, the item search, the quantity or the price. */
	public int inputState;
	public Font titleFont, textFont;
	public Font[] fonts;
	public final NumberFormat numberFormat = NumberFormat.getIntegerInstance();
	/** Packets to the game server, sent each cycle. */
	public final ByteReader2 stream = new ByteReader2(new byte[5000]);
	/**
	 * At most five lines; sendMessage drops the oldest.
	 */
	final List<String> messages = new ArrayList<>();
	ResourceCache media;
	/**
	 * -1 means no interface; 51000 is the only id drawn and clicked here.
	 */
	int openInterface = -1;
	/** The exchange slot whose offer screen is open, or -1. */
	int offerSlot = -1;
	/**
	 * Digits of the quantity or price being entered, shown in place of the box's text.
	 */
	private String typed = "";

	public static ClientHub getInstance() {
		return (ClientHub) ClientContext2.getInstance();
	}

	public static Client getClient() {
		return Client.getInstance();
	}

	/** An amount shortened to thousands (K) from 100,000 and millions (M) from 10,000,000. */
	public String formatAmount(long amount) {
		// Integer division truncates: 12,345,678 gives "12M" and 250,999 gives "250K"; 99,999
		// stays as is.
		if (amount >= 10_000_000)
			return amount / 1_000_000 + "M";
		if (amount >= 100_000)
			return amount / 1_000 + "K";
		return String.valueOf(amount);
	}

	/** Yellow below 100,000, white below 10,000,000, green above. */
	public int amountColor(int amount) {
		return amount < 100_000 ? 0xffff00 : amount < 10_000_000 ? 0xffffff : 0x00ff80;
	}

	/** The two upper exchange slots are the members'. */
	public boolean hasExtraSlots() {
		return context.members;
	}

	public void openInterface(int id) {
		openInterface = id;
		offerSlot = -1;
	}

	/** Adds a line to the message area. */
	public void sendMessage(String message) {
		messages.add(message);
		if (messages.size() > 5)
			messages.remove(0);
	}

	public Config getConfig() {
		return new Config();
	}

	public boolean isMouseInRegion(int x1, int x2, int y1, int y2) {
		return mouseX >= x1 && mouseX <= x2 && mouseY >= y1 && mouseY <= y2;
	}

	/** Downloads the cache again from the update server and loads it. */
	public void resetCache() {
		getClient().updateCache(true);
	}

	/** A sprite of the media cache by its names, or an empty one when it has none. */
	public Sprite loadSprite(String[] names) {
		CacheEntry entry = media.getSlot(names);
		try {
			// An entry with no data gives a 0 by 0 sprite, as does data that fails to decode.
			return entry.data == null ? new Sprite(0, 0) : new Sprite(entry.data);
		} catch (IOException e) {
			return new Sprite(0, 0);
		}
	}

	/** Draws the game screen into the pixel buffer. */
	void drawGame() {
		// Full-alpha (256) background fill clears the previous frame.
		RenderCanvas.fillRectAlpha(0, 0, width, height, 0x1e1a14, 256);
		for (int row = 0; row < SPELL_BUTTONS.length; row++)
			for (int col = 0; col < SPELL_BUTTONS[row].length; col++)
				drawButton(spellButtonX(col), spellButtonY(row), 24, 24, 0x3050a0);
		// The exchange toggle button; click tests the same rectangle.
		drawButton(560, 110, 80, 24, 0x806020);
		if (openInterface == 51000)
			drawExchange();
		if (settingsPanel != null)
			settingsPanel.layout(20, 8, 0);
		if (textFont != null)
			for (int i = 0; i < messages.size(); i++)
				textFont.drawString(messages.get(i), 10, height - 10 - (messages.size() - 1 - i) * textFont.lineHeight, 0xffffff, 0);
		CacheManager.showCacheDialog();
	}

	private void drawButton(int x, int y, int w, int h, int colour) {
		// Half-open bounds, matching inside(), so hover and click agree on edges.
		boolean hovered = mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
		RenderCanvas.fillRectAlpha(x, y, w, h, colour, hovered ? 256 : 180);
		RenderCanvas.drawRect(x, y, w, h, 0);
	}

	static int spellButtonX(int col) {
		return 540 + col * 30;
	}

	static int spellButtonY(int row) {
		return 20 + row * 30;
	}

	private void drawExchange() {
		Widget root = Widget.widgets[51000];
		RenderCanvas.fillRectAlpha(root.x, root.y, root.width, root.height, 0x3e3529, 230);
		RenderCanvas.drawRect(root.x, root.y, root.width, root.height, 0);
		// No slot open: draws the twelve widgets 51003 to 51014.
		if (offerSlot < 0) {
			for (int id = 51003; id <= 51014; id++)
				InfoPanel.drawItemPanel(this, Widget.widgets[id], Widget.widgets[id].x + 10, Widget.widgets[id].y + 40);
			return;
		}
		drawButton(480, 20, 40, 18, 0x802020);
		// Slot s uses widget 51560 + s; a positive first value shows that offer's stats instead of
		// the edit screen.
		Widget offer = Widget.widgets[51560 + offerSlot];
		if (offer.values[0] > 0) {
			InfoPanel.drawStatsPanel(this, offer, 400, 200);
			return;
		}
		Widget selected = Widget.widgets[51829];
		InfoPanel.drawSelectedPanel(this, selected, selected.x + 3, selected.y + 4);
		InfoPanel.drawFocusedItem(this, selected, selected.x + 86, selected.y + 171);
		drawBox(40, 150, 300, 18, inputState == INPUT_SEARCH, ItemState.searchText);
		// One 16-pixel row per search result, the same rows clickExchange tests.
		for (int i = 0; i < ItemState.results.size(); i++)
			drawBox(40, 172 + i * 16, 300, 15, false, SpriteLoader.forId(ItemState.results.get(i)).name);
		drawWidgetText(Widget.widgets[51890], 0xff981f);
		if (textFont != null) {
			Widget description = Widget.widgets[51808];
			String[] lines = Config.wrapText(textFont, description.text, description.width);
			for (int i = 0; i < lines.length; i++)
				textFont.drawString(lines[i], description.x, description.y + 12 + i * textFont.lineHeight, 0xffffff, 0);
		}
		drawAmountBox(Widget.widgets[51805], INPUT_QUANTITY);
		drawAmountBox(Widget.widgets[51806], INPUT_PRICE);
		// -1 is never an inputState, so this box always shows its widget text.
		drawAmountBox(Widget.widgets[51807], -1);
		// The plus button, which adds 1 through InfoPanel.addValue.
		drawButton(505, 250, 20, 18, 0x208020);
		if (Widget.widgets[51507].visible)
			drawButton(Widget.widgets[51507].x, Widget.widgets[51507].y, 30, 20, 0x202080);
	}

	private void drawAmountBox(Widget widget, int input) {
		drawBox(widget.x, widget.y, widget.width, widget.height, inputState == input, inputState == input ? typed : widget.text);
	}

	private void drawBox(int x, int y, int w, int h, boolean active, String text) {
		RenderCanvas.fillRectAlpha(x, y, w, h, active ? 0x605040 : 0x201a14, 230);
		RenderCanvas.drawRect(x, y, w, h, 0);
		if (textFont != null && text != null)
			textFont.drawString(text, x + 4, y + h - 3, 0xffffff, 0);
	}

	private void drawWidgetText(Widget widget, int colour) {
		if (textFont != null)
			textFont.drawString(widget.text, widget.x, widget.y + 12, colour, 0);
	}

	/** A mouse click on the game screen. */
	void click(int x, int y) {
		// The settings panel gets the click first and can consume it.
		if (settingsPanel != null && settingsPanel.click(x, y))
			return;
		for (int row = 0; row < SPELL_BUTTONS.length; row++)
			for (int col = 0; col < SPELL_BUTTONS[row].length; col++)
				if (inside(x, y, spellButtonX(col), spellButtonY(row), 24, 24)) {
					// A spell button closes the exchange before passing its button id on.
					openInterface = -1;
					SettingsPanel.isToggleKey(SPELL_BUTTONS[row][col]);
					return;
				}
		if (inside(x, y, 560, 110, 80, 24)) {
			// The exchange button closes the settings panel and toggles the exchange; opening it
			// resets the display.
			settingsPanel = null;
			if (openInterface == 51000) {
				openInterface = -1;
			} else {
				openInterface(51000);
				InfoPanel.resetDisplay();
			}
			return;
		}
		if (openInterface == 51000)
			clickExchange(x, y);
	}

	private void clickExchange(int x, int y) {
		// Any click on the exchange ends typing; only a click on the search box or an amount box
		// turns it back on.
		inputState = INPUT_NONE;
		if (offerSlot < 0) {
			for (int slot = 0; slot < 6; slot++)
				if (Widget.widgets[51003 + slot * 2].contains(x, y) && (slot < 4 || hasExtraSlots())) {
					openInterface(51000);
					offerSlot = slot;
					InfoPanel.resetDisplay();
				}
			return;
		}
		// Offer screen: back, search box, plus button, quantity box, price box, in that order of
		// tests.
		if (inside(x, y, 480, 20, 40, 18))
			offerSlot = -1;
		else if (inside(x, y, 40, 150, 300, 18))
			inputState = INPUT_SEARCH;
		else if (inside(x, y, 505, 250, 20, 18))
			InfoPanel.addValue(1);
		else if (Widget.widgets[51805].contains(x, y))
			inputState = INPUT_QUANTITY;
		else if (Widget.widgets[51806].contains(x, y))
			inputState = INPUT_PRICE;
		// A result click selects that item and returns before typed is cleared.
		for (int i = 0; i < ItemState.results.size(); i++)
			if (inside(x, y, 40, 172 + i * 16, 300, 15)) {
				InfoPanel.selectItem(ItemState.results.get(i));
				return;
			}
		// Cleared so the next box starts empty.
		typed = "";
	}

	private static boolean inside(int x, int y, int boxX, int boxY, int w, int h) {
		return x >= boxX && x < boxX + w && y >= boxY && y < boxY + h;
	}

	/** A key pressed: the menu's shortcut keys, and Enter or Escape for what is typed. */
	void keyPressed(int keyCode) {
		// While the panel is open it takes every key; Escape closes it.
		if (settingsPanel != null) {
			if (keyCode == KeyEvent.VK_ESCAPE)
				settingsPanel = null;
			else
				settingsPanel.keyPressed(keyCode);
			return;
		}
		if (keyCode == KeyEvent.VK_ESCAPE) {
			inputState = INPUT_NONE;
		} else if (keyCode == KeyEvent.VK_ENTER && (inputState == INPUT_QUANTITY || inputState == INPUT_PRICE)) {
			// At most 10 digits, so the parse fits a long, then clamps: "9999999999" gives
			// 2147483647, and empty gives 0.
			int amount = typed.isEmpty() ? 0 : (int) Math.min(Integer.MAX_VALUE, Long.parseLong(typed));
			if (inputState == INPUT_QUANTITY)
				InfoPanel.setDisplayValue(amount);
			else
				InfoPanel.setCountText(amount);
			// Enter commits and leaves the box, clearing the typed digits.
			inputState = INPUT_NONE;
			typed = "";
		}
	}

	/** A character typed: into the item search, or a digit of the quantity or price. */
	void keyTyped(char key) {
		if (inputState == INPUT_SEARCH) {
			String text = ItemState.searchText;
			// Backspace on empty text leaves it empty; only printable ASCII 32 to 126 is appended.
			if (key == '\b')
				text = text.isEmpty() ? text : text.substring(0, text.length() - 1);
			else if (key >= ' ' && key < 127)
				text += key;
			ItemState.searchText = text;
			// The search runs again on every change.
			ItemState.applySearch(text);
		} else if (inputState == INPUT_QUANTITY || inputState == INPUT_PRICE) {
			if (key == '\b' && !typed.isEmpty())
				typed = typed.substring(0, typed.length() - 1);
			else if (Character.isDigit(key) && typed.length() < 10)
				typed += key;
		}
	}
}
