package gameclient;

import java.util.HashMap;
import java.util.Map;

/**
 * The item definitions of the cache, and the item icons.
 */
public final class SpriteLoader {
	/** Whether each item is kept from the exchange. */
	public static boolean[] flagged = new boolean[0];
	public static int spriteCount;
	private static SpriteLoader[] definitions = new SpriteLoader[0];
	private static final Map<Integer, Sprite> icons = new HashMap<>();

	public int id;
	public String name;
	public String description;
	/** The note template of a noted item, else -1; linkedId is then the item it notes. */
	public int templateId = -1;
	public int linkedId = -1;

	/**
	 * Reads the file "items" of the archive: a count, then for each item its name (empty for no item) and
	 * description, template id, linked id (both -1 for none) and flag byte.
	 */
	public static void load(FileArchive archive) {
		ByteReader2 in = new ByteReader2(archive.getFile("items"));
		spriteCount = in.readUnsignedShort();
		definitions = new SpriteLoader[spriteCount];
		flagged = new boolean[spriteCount];
		for (int id = 0; id < spriteCount; id++) {
			SpriteLoader item = definitions[id] = new SpriteLoader();
			item.id = id;
			String name = in.readString();
			item.name = name.isEmpty() ? null : name;
			item.description = in.readString();
			item.templateId = in.readShort();
			item.linkedId = in.readShort();
			flagged[id] = in.readUnsignedByte() != 0;
		}
		icons.clear();
	}

	/** The item's definition; one with no name for an id the cache does not hold. */
	public static SpriteLoader forId(int id) {
		if (id >= 0 && id < definitions.length)
			return definitions[id];
		SpriteLoader unknown = new SpriteLoader();
		unknown.id = id;
		return unknown;
	}

	/** The item's icon (a blank placeholder, 32 by 32), or fallback for an unknown item. */
	public static Sprite getSprite(int id, long amount, int border, Sprite fallback) {
		if (forId(id).name == null)
			return fallback;
		return icons.computeIfAbsent(id, key -> {
			Sprite icon = new Sprite(32, 32);
			java.util.Arrays.fill(icon.pixels, 0x5a5245);
			return icon;
		});
	}
}
