/*
 * Maps hashed name lists to entries stored in a compressed archive file, keeping recently used
 * entries in a fixed ring of CacheEntry slots. load reads a header of id and size records, turns
 * the sizes into running offsets in the body, and allocates the slots. getSlot can only run after
 * load, because it reads the slots array that load creates. A lookup that misses the slots
 * advances a round-robin index and fills the next slot from the body at that id's offset.
 */
package gameclient;

import java.util.ArrayList;

public class ResourceCache {

	public ResourceCache(FileArchive loader, String name, int slotCount, boolean preload) {
		boolean toggle = CacheEntry.toggle;
		this.loader = loader;
		this.name = name;
		this.slotCount = slotCount;
		this.preload = preload;
		// This flips CacheEntry.toggle relative to its value at entry, and only when
		// Settings.toggle is set.
		if (Settings.toggle) {
			CacheEntry.toggle = !toggle;
		}
	}

	public void load() {
		boolean toggle = CacheEntry.toggle;
		ByteReader2 header;
		// In preload mode, the header and the compressed body come from two separate files.
		// Otherwise, a single compressed file holds a 2-byte header length, the header, and then
		// the body.
		if (preload) {
			byte[] headerBuffer = FileUtils.readFileBytes(name + strings[1]);
			byte[] data = FileUtils.readFileBytes(name + strings[0]);
			header = new ByteReader2(headerBuffer);
			this.data = new ByteReader2(FileUtils.decompress(data));
		} else {
			byte[] data = FileUtils.readFileBytes(name + strings[0]);
			ByteReader2 reader = new ByteReader2(FileUtils.decompress(data));
			// readSection must run before readBody, because it sets the headerSize that readBody
			// uses to find where the body starts.
			header = readSection(reader);
			this.data = readBody(reader);
		}
		int count = header.readShort();
		offsets = new int[count];
		ids = new ArrayList(count);
		int index = 0;
		int idx = 0;
		while (true) {
			if (idx < count) {
				// Each record is an id followed by a size, and each entry takes 8 bytes plus its
				// size. For sizes 10 and 20, this gives offsets 0 and 18 and a running total of
				// 46.
				int id = header.readInt();
				int size = header.readInt();
				offsets[idx] = index;
				// ids and offsets share an index, so the position found by indexOf on ids selects
				// the matching offset.
				ids.add(idx, Integer.valueOf(id));
				index += 8 + size;
				idx++;
				if (toggle) {
					break;
				}
				if (!toggle) {
					continue;
				}
				Settings.toggle = !Settings.toggle;
			}
			slots = new CacheEntry[slotCount];
			break;
		}
		for (int slot = 0; slot < slotCount; slot++) {
			slots[slot] = new CacheEntry();
			if (toggle)
				break;
		}
	}

	private ByteReader2 readSection(ByteReader2 reader) {
		headerSize = reader.readShort();
		// The header bytes start after the 2-byte length field. For a 100-byte buffer with
		// headerSize 30, they are bytes 2 to 31.
		byte[] data = reader.getBytes(2, headerSize);
		return new ByteReader2(data);
	}

	private ByteReader2 readBody(ByteReader2 reader) {
		int pos = 2 + headerSize;
		int len = reader.buffer.length - (2 + headerSize);
		// The body is everything after the length field and the header. In the 100-byte example
		// above, that is 68 bytes starting at 32.
		return new ByteReader2(reader.getBytes(pos, len));
	}

	private int hashKey(String[] names) {
		String name = "";
		if (names != null) {
			for (int idx = 0; idx < names.length; idx++) {
				// A null array joins to the same name as an empty array, so both hash alike.
				name += (idx != 0 ? "" : "") + names[idx];
			}
		}
		return FileUtils.hashName(name);
	}

	public CacheEntry getSlot(String[] names) {
		int hash = hashKey(names);
		// The most recent lookup's hash is kept in key, whether or not it was found.
		key = hash;
		// If any slot already holds this hash, it is returned without reading the body again.
		for (int idx = 0; idx < slots.length; idx++)
			if (slots[idx].getKey() == hash)
				return slots[idx];

		// The index advances before it is used, so with 4 slots the first misses use slots 1, 2, 3
		// and then 0.
		this.nextSlot = (this.nextSlot + 1) % slotCount;
		CacheEntry slot = slots[this.nextSlot];
		// indexOf boxes the hash and compares it with equals against the stored Integer ids.
		int offset = ids.indexOf(hash);
		if (offset != -1) {
			this.data.position = offsets[offset];
			slot.load(offsets[offset], this.data);
			moveToFront(slot);
		}
		// An id that is not in the header gets a fresh unstored entry, even though the round-robin
		// index has already moved on.
		return offset != -1 ? slot : new CacheEntry();
	}

	public void moveToFront(CacheEntry entry) {
		// This guards calls made before load has allocated the slots.
		if (slots == null)
			return;
		for (int idx = 0; idx < slotCount; idx++)
			if (slots[idx] == entry)
				return;
		// shift from the back so each entry moves down by one
		for (int idx = slotCount - 1; idx > 0; idx--) {
			if (slots[idx - 1] != null)
				slots[idx] = slots[idx - 1];
		}
		slots[0] = entry;
	}

	/**
	 * headerSize is set only by readSection, so it stays zero in preload mode.
	 */
	private int headerSize;
	private ByteReader2 data;
	private int[] offsets;
	private int key;
	private int slotCount;
	private int nextSlot;
	private ArrayList ids;
	private FileArchive loader;
	private String name;
	private boolean preload;
	private CacheEntry[] slots;

	private static final String[] strings;

	static {
		String[] encoded = { "", "" };
		strings = new String[encoded.length];
		// The decoded first string is appended to name for the data file, and the second for the
		// separate header file.
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
				case 0:
					key = 15;
					break;
				case 1:
					key = 25;
					break;
				case 2:
					key = 104;
					break;
				case 3:
					key = 127;
					break;
				default:
					key = 64;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			strings[index] = new String(chars).intern();
		}
	}
	
}
