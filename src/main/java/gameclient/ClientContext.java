package gameclient;

/**
 * What the launcher hands the client: the members choice; and the font that draws the menu's header.
 */
public class ClientContext {
	public boolean members;
	public Font textRenderer;

	/** True while the client's screen has its smallest size. */
	public boolean isCompact() {
		return ClientContext2.getInstance().width <= Client.DEFAULT_WIDTH;
	}
}
