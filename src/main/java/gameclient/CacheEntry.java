package gameclient;

/**
 * A slot of {@link ResourceCache}: the key (name hash) and data of the entry last loaded into it.
 */
public class CacheEntry {
	static boolean toggle;

	private int key = -1;
	byte[] data;

	public int getKey() {
		return key;
	}

	/** Reads the entry at offset: its key, its length, then its data. */
	public void load(int offset, ByteReader2 buffer) {
		buffer.position = offset;
		key = buffer.readInt();
		int length = buffer.readInt();
		data = buffer.getBytes(buffer.position, length);
	}
}
