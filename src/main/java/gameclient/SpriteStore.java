package gameclient;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * The sprite pack: a gzip file of entries, each field after its {@link SpriteField} opcode, as
 * {@link CacheExporter#exportCache} writes it.
 */
public final class SpriteStore {
	public static Sprite[] sprites = new Sprite[0];
	public static File file = new File(Paths2.getBasePath() + "sprites.dat");
	public static List<SpriteEntry> entries = new ArrayList<>();

	public static void allocate(int count) {
		sprites = new Sprite[count];
	}

	/** Reads the pack into entries, and each entry's image into sprites at its id (none for data that is no image). */
	public static void load() throws IOException {
		entries.clear();
		try (DataInputStream in = new DataInputStream(new GZIPInputStream(new FileInputStream(file)))) {
			int id = 0, offsetX = 0, offsetY = 0, length = 0;
			String name = null;
			for (int opcode; (opcode = in.read()) != -1;) {
				switch (SpriteField.values()[opcode]) {
				case ID -> id = in.readInt();
				case NAME -> name = in.readUTF();
				case OFFSET_X -> offsetX = in.readInt();
				case OFFSET_Y -> offsetY = in.readInt();
				case DATA_LENGTH -> length = in.readInt();
				case DATA_BLOCK -> {
					byte[] data = new byte[length];
					in.readFully(data);
					entries.add(new SpriteEntry(id, name, offsetX, offsetY, data));
					if (id >= sprites.length)
						sprites = Arrays.copyOf(sprites, id + 1);
					try {
						sprites[id] = new Sprite(data);
					} catch (IOException notAnImage) {
						sprites[id] = null;
					}
				}
				}
			}
		} catch (EOFException e) {
			throw new IOException("sprite pack ends inside an entry", e);
		}
	}

	private SpriteStore() {
	}
}
