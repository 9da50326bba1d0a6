/*
 * Writes small caches in the byte layouts the client reads, for the tests to put in its cache
 * folder. A static block makes a temporary folder and names it in gameclient.home when the class
 * is first used, so every test works in that folder with the one client instance. archive builds
 * the table-then-body container in three compression forms; items and fontArchive make entry
 * contents; font and canvas set up text drawing and the pixel buffer.
 */
package gameclient;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;

/** Builds small caches in the client's formats, in a client folder of the tests' own. */
final class TestCache {
	static final Path HOME;
	static {
		try {
			HOME = Files.createTempDirectory("gameclient");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// This runs before client() can create the client, so the client's base path is taken from
		// the temporary folder.
		System.setProperty("gameclient.home", HOME.toString());
	}

	/**
	 * GZIP packs the whole archive with FileUtils.compress; BZIP2_WHOLE packs it whole with bzip2;
	 * BZIP2_ENTRIES packs each entry on its own and leaves the archive unpacked.
	 */
	enum Form { GZIP, BZIP2_WHOLE, BZIP2_ENTRIES }

	/** The one client object, with its cache folder made. */
	static synchronized Client client() throws IOException {
		Files.createDirectories(Path.of(Paths2.getBasePath()));
		// The client is reused once made, so state left by one test can be seen by the next.
		return Client.getInstance() != null ? Client.getInstance() : new Client();
	}

	/**
	 * Layout: a short count, then per entry an int name hash and two three-byte sizes, then the
	 * entry bodies; the whole is prefixed by the raw length and the packed length.
	 */
	static byte[] archive(Form form, Map<String, byte[]> entries) throws IOException {
		ByteArrayOutputStream table = new ByteArrayOutputStream(), body = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(table);
		out.writeShort(entries.size());
		for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
			byte[] data = form == Form.BZIP2_ENTRIES ? bzip2(entry.getValue()) : entry.getValue();
			out.writeInt(FileUtils.hashName(entry.getKey()));
			// The entry's size before packing comes first, then the size as stored; these are
			// equal unless the entries are packed one by one.
			medium(out, entry.getValue().length);
			medium(out, data.length);
			body.write(data);
		}
		table.write(body.toByteArray());
		byte[] raw = table.toByteArray();
		byte[] packed = switch (form) {
		case GZIP -> FileUtils.compress(raw);
		case BZIP2_WHOLE -> bzip2(raw);
		case BZIP2_ENTRIES -> raw;
		};
		ByteArrayOutputStream whole = new ByteArrayOutputStream();
		DataOutputStream header = new DataOutputStream(whole);
		medium(header, raw.length);
		// GZIP records 0 as the packed length; for BZIP2_ENTRIES both header lengths are equal.
		medium(header, form == Form.GZIP ? 0 : packed.length);
		header.write(packed);
		return whole.toByteArray();
	}

	/**
	 * Three bytes, big-endian: 70000 is 0x011170, written as 01, 11, 70; bits above the 24th are
	 * dropped.
	 */
	static void medium(DataOutputStream out, int value) throws IOException {
		out.writeByte(value >> 16);
		out.writeShort(value);
	}

	/** bzip2 without its four header bytes, as the cache keeps it. */
	static byte[] bzip2(byte[] data) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Block size 1, the smallest bzip2 allows.
		try (BZip2CompressorOutputStream out = new BZip2CompressorOutputStream(bytes, 1)) {
			out.write(data);
		}
		byte[] all = bytes.toByteArray();
		return Arrays.copyOfRange(all, 4, all.length);
	}

	/** Items 0 (no item), 1 "Iron ore", 2 "Iron bar", 3 "Feather" (flagged), 4 a note of item 1. */
	static byte[] items() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		String[] names = { "", "Iron ore", "Iron bar", "Feather", "Iron ore" };
		out.writeShort(names.length);
		for (int id = 0; id < names.length; id++) {
			// Name and description, each ended by a newline, in ISO-8859-1.
			out.write((names[id] + "\n" + "About " + names[id] + "\n").getBytes(StandardCharsets.ISO_8859_1));
			// Both linked fields are -1 except for id 4, whose 1 and 1 make it the note of item 1.
			out.writeShort(id == 4 ? 1 : -1);
			out.writeShort(id == 4 ? 1 : -1);
			out.writeByte(id == 3 ? 1 : 0);
		}
		return bytes.toByteArray();
	}

	/** A font archive of fonts of these names: every glyph a filled 4 by 6 box but the space, which is blank. */
	static byte[] fontArchive(String... names) throws IOException {
		ByteArrayOutputStream index = new ByteArrayOutputStream(), glyphs = new ByteArrayOutputStream();
		DataOutputStream metrics = new DataOutputStream(index), data = new DataOutputStream(glyphs);
		// Each glyph file begins with offset 0 into the shared metrics block, so every font named
		// here uses the same metrics.
		data.writeShort(0);
		metrics.writeShort(4);
		metrics.writeShort(6);
		metrics.writeByte(1);
		for (int c = 0; c < 256; c++) {
			// Per character, two zero bytes, width 4 and height 6 as shorts, and a trailing zero
			// byte.
			metrics.write(new byte[] { 0, 0, 0, 4, 0, 6, 0 });
			// A 4 by 6 glyph has 24 pixel bytes, 1 for lit; the space writes 0 for each.
			for (int pixel = 0; pixel < 24; pixel++)
				data.writeByte(c == ' ' ? 0 : 1);
		}
		Map<String, byte[]> entries = new LinkedHashMap<>();
		entries.put("", index.toByteArray());
		for (String name : names)
			entries.put(name, glyphs.toByteArray());
		return archive(Form.BZIP2_ENTRIES, entries);
	}

	static Font font() throws IOException {
		return new Font(false, "f", new FileArchive(fontArchive("f")));
	}

	/** A pixel buffer of width by height, cleared. */
	static int[] canvas(int width, int height) {
		// The buffer is sized width times height, so 765 by 503 gives 384,795 pixels.
		int[] pixels = new int[width * height];
		RenderCanvas.init(pixels, width, height);
		return pixels;
	}

	private TestCache() {
	}
}
