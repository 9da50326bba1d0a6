package gameclient;

/**
 * The parts of the exchange interface (51000): the six offer slots (51003 to 51014, each slot an icon panel and an
 * item panel; the last two, the members' slots, in the upper row), their offers (51560 to 51565: item id, amount done, amount in values), and the offer screen's texts
 * and buttons; each at its place on the game screen.
 */
public final class Widget {
	public static final Widget[] widgets = new Widget[52000];

	public int id;
	public int x, y, width, height;
	public int[] values = new int[3];
	public int state;
	public int price;
	public String text = "";
	public String defaultText = "";
	public boolean visible;
	public boolean hovered;
	public Font font;

	static {
		add(51000, 10, 10, 520, 362);
		for (int slot = 0; slot < 6; slot++) {
			int x = 50 + slot % 2 * 250, y = 24 + (slot < 4 ? 1 + slot / 2 : 0) * 114;
			add(51003 + slot * 2, x, y, 140, 110);
			add(51004 + slot * 2, x + 80, y + 30, 0, 0);
			add(51560 + slot, 0, 0, 0, 0);
		}
		add(51507, 480, 60, 30, 20);
		add(51805, 380, 250, 120, 18);
		add(51806, 380, 275, 120, 18);
		add(51807, 380, 300, 120, 18);
		add(51808, 140, 80, 230, 60);
		add(51829, 40, 40, 38, 34);
		add(51855, 380, 250, 0, 0);
		add(51856, 380, 275, 0, 0);
		add(51857, 380, 300, 0, 0);
		add(51890, 140, 60, 230, 18);
	}

	private static void add(int id, int x, int y, int width, int height) {
		Widget widget = widgets[id] = new Widget();
		widget.id = id;
		widget.x = x;
		widget.y = y;
		widget.width = width;
		widget.height = height;
	}

	boolean contains(int px, int py) {
		return px >= x && px < x + width && py >= y && py < y + height;
	}
}
