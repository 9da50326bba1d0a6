package gameclient;

/**
 * Fetches a {@link Sprite2} frame from a cache index and hands it to {@link Sprite2#loadFrame}.
 */
public class SpriteLoader2 {
	public void request(int index, int id) {
		Sprite2.loadFrame(id, Client.getInstance().archives[index].get(id));
	}
}
