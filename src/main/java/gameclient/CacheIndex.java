package gameclient;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A cache index: files by id, kept in the cache folder as a data file (the files one after another) and an index
 * file (for each id, eight bytes: where its file starts in the data file and how long it is).
 */
public final class CacheIndex {
	private final File dataFile;
	private final File indexFile;

	public CacheIndex(int index) {
		dataFile = new File(Paths2.getBasePath() + "index" + index + ".dat");
		indexFile = new File(Paths2.getBasePath() + "index" + index + ".idx");
	}

	public synchronized void put(int id, int length, byte[] data) throws IOException {
		dataFile.getParentFile().mkdirs();
		try (RandomAccessFile out = new RandomAccessFile(dataFile, "rw");
				RandomAccessFile index = new RandomAccessFile(indexFile, "rw")) {
			long start = out.length();
			out.seek(start);
			out.write(data, 0, length);
			index.seek(id * 8L);
			index.writeInt((int) start);
			index.writeInt(length);
		}
	}

	/** The file, or null when the index holds none of that id. */
	public synchronized byte[] get(int id) {
		if (id < 0 || id >= size())
			return null;
		try (RandomAccessFile in = new RandomAccessFile(dataFile, "r");
				RandomAccessFile index = new RandomAccessFile(indexFile, "r")) {
			index.seek(id * 8L);
			int start = index.readInt();
			byte[] data = new byte[index.readInt()];
			if (data.length == 0)
				return null;
			in.seek(start);
			in.readFully(data);
			return data;
		} catch (IOException e) {
			return null;
		}
	}

	/** One more than the highest id the index holds. */
	public int size() {
		return (int) (indexFile.length() / 8);
	}
}
