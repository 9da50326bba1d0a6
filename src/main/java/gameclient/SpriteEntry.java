package gameclient;

/**
 * One sprite of the sprite pack: its id, name, draw offsets and image file.
 */
public final class SpriteEntry {
	private final int id;
	private final String name;
	private final int offsetX, offsetY;
	private final byte[] data;

	public SpriteEntry(int id, String name, int offsetX, int offsetY, byte[] data) {
		this.id = id;
		this.name = name;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.data = data;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public byte[] getData() {
		return data;
	}
}
