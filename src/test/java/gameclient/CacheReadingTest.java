/*
 * Round-trip tests of the cache readers: each builds its input with TestCache or a
 * DataOutputStream, hands it to a reader and checks what comes back. Several readers keep results
 * in static fields, so tests clear those fields before loading. The cases cover archives in each
 * form, config and struct tables, the cache index, loose-file import, the resource cache, the
 * sprite pack, Sprite2 frames, font drawing and the sprite exporter.
 */
package gameclient;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class CacheReadingTest {

	@Test
	void eachArchiveFormGivesItsFilesByNameAndNullForAMissingName() throws IOException {
		byte[] first = new byte[300], second = "second file".getBytes();
		Arrays.fill(first, (byte) 7);
		Map<String, byte[]> entries = new LinkedHashMap<>();
		entries.put("first.dat", first);
		entries.put("second", second);
		for (TestCache.Form form : TestCache.Form.values()) {
			FileArchive archive = new FileArchive(TestCache.archive(form, entries));
			// The name is stored as first.dat but asked for in capitals, so the lookup must ignore
			// case.
			assertArrayEquals(first, archive.getFile("FIRST.DAT"), form.name());
			assertArrayEquals(second, archive.getFile("second"), form.name());
			assertNull(archive.getFile("third"), form.name());
		}
		// An 11-byte file gzips to more than 11 bytes, since gzip's header and trailer alone are
		// longer.
		FileArchive small = new FileArchive(TestCache.archive(TestCache.Form.GZIP, Map.of("second", second)));
		assertArrayEquals(second, small.getFile("second"), "a gzip archive that packs larger than it is");
	}

	@Test
	void configEntriesAndStructDefinitionsDecode() throws IOException {
		ByteArrayOutputStream config = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(config);
		// Seven shorts: 2, then two rows of three; 65535 is written as 0xffff and must read back
		// unsigned as the variant, while -3 and -1 read back signed as offsets.
		out.writeShort(2);
		out.writeShort(65535);
		out.writeShort(-3);
		out.writeShort(4);
		out.writeShort(1);
		out.writeShort(0);
		out.writeShort(-1);
		// Cleared so a table left by an earlier load cannot pass the asserts.
		ConfigEntry.instances = null;
		ConfigEntry.load(new FileArchive(TestCache.archive(TestCache.Form.BZIP2_ENTRIES, Map.of("", config.toByteArray()))));
		assertEquals(65535, ConfigEntry.instances[0].variant);
		assertEquals(-3, ConfigEntry.instances[0].offsetX);
		assertEquals(-1, ConfigEntry.instances[1].offsetY);

		StructDefinition.instances = null;
		StructDefinition.indices = null;
		// The pair 1, 2 yields the weight 1 × 256 + 2 = 258, and 'a', 'b' before the newline the
		// label.
		byte[] structs = { 0, 2, 1, 9, 5, 1, 2, 10, 'a', 'b', '\n', 99, 3, 0, 8, 0 };
		StructDefinition.load(new FileArchive(TestCache.archive(TestCache.Form.BZIP2_ENTRIES, Map.of("", structs))));
		StructDefinition first = StructDefinition.instances[0];
		assertEquals(9, first.baseId);
		assertEquals(258, first.weight);
		assertEquals("ab", first.label, "the unknown opcode 99 is reported and passed over");
		assertEquals(0, StructDefinition.indices[0]);
		assertTrue(StructDefinition.instances[1].hidden);
	}

	@Test
	void aCacheIndexKeepsItsFilesAcrossAReopen() throws IOException {
		TestCache.client();
		// The second argument is the length kept, so only four of the five bytes are stored.
		new CacheIndex(1).put(3, 4, new byte[] { 1, 2, 3, 4, 5 });
		new CacheIndex(1).put(0, 1, new byte[] { 9 });
		// A fresh instance reads the stored index; id 1 was never written and 7 lies past the last
		// written id.
		CacheIndex reopened = new CacheIndex(1);
		assertArrayEquals(new byte[] { 1, 2, 3, 4 }, reopened.get(3));
		assertArrayEquals(new byte[] { 9 }, reopened.get(0));
		assertNull(reopened.get(1));
		assertNull(reopened.get(7));
	}

	@Test
	void fileCacheLoaderImportsLooseFilesIntoTheIndex() throws IOException {
		Client client = TestCache.client();
		Path folder = Path.of(Paths2.getBasePath(), "2");
		Files.createDirectories(folder);
		Files.write(folder.resolve("5"), new byte[] { 4, 2 });
		client.archives[2] = new CacheIndex(2);
		FileCacheLoader.loadCacheFiles(2);
		// A new CacheIndex over index 2 reads back the loose file 2/5 as id 5.
		assertArrayEquals(new byte[] { 4, 2 }, new CacheIndex(2).get(5));
	}

	@Test
	void resourceCacheFindsAnEntryByItsNames() throws IOException {
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(file);
		out.writeShort(18);
		out.writeShort(2);
		// getSlot is later given "a" and "b" and must find this key, the hash of "ab".
		int key = FileUtils.hashName("ab");
		for (int[] entry : new int[][] { { 5, 1 }, { key, 2 } }) {
			out.writeInt(entry[0]);
			out.writeInt(entry[1]);
		}
		out.write(new byte[] { 0, 0, 0, 5, 0, 0, 0, 1, 7 });
		out.write(new byte[] { 0, 0, 0, 0, 0, 0, 0, 2, 8, 9 });
		byte[] bytes = file.toByteArray();
		// Offset 29 is the start of the second block, after 2 + 2 header bytes, 2 × 8 table bytes
		// and the 9-byte first block; its four zeros become the key.
		System.arraycopy(new DataOutputStreamBytes(key).bytes, 0, bytes, 29, 4);
		TestCache.client();
		Files.write(Path.of(Paths2.getBasePath(), "res"), FileUtils.compress(bytes));
		ResourceCache cache = new ResourceCache(null, "res", 2, false);
		cache.load();
		CacheEntry entry = cache.getSlot(new String[] { "a", "b" });
		assertEquals(key, entry.getKey());
		assertArrayEquals(new byte[] { 8, 9 }, entry.data);
		assertSame(entry, cache.getSlot(new String[] { "a", "b" }), "a second lookup finds the slot");
	}

	/** An int's four bytes, big-endian. */
	private record DataOutputStreamBytes(byte[] bytes) {
		/**
		 * Same byte order as DataOutputStream.writeInt: 0x01020304 gives 1, 2, 3, 4.
		 */
		DataOutputStreamBytes(int value) {
			this(new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value });
		}
	}

	@Test
	void theSpritePackThatCacheExporterWritesReadsBack() throws IOException {
		TestCache.client();
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(2, 1, java.awt.image.BufferedImage.TYPE_INT_ARGB);
		// Pixel 0 is opaque and pixel 1 stays 0, fully transparent, so Sprite's alpha cut yields
		// 0x112233 and 0.
		image.setRGB(0, 0, 0xff112233);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		javax.imageio.ImageIO.write(image, "png", png);
		SpriteStore.entries.clear();
		SpriteStore.entries.add(new SpriteEntry(3, "arrow", 1, 2, png.toByteArray()));
		// Pointed at a file under TestCache.HOME before both the export and the load.
		SpriteStore.file = TestCache.HOME.resolve("pack.dat").toFile();
		CacheExporter.exportCache();
		// Only two slots; load grows the array to id + 1 = 4 for the entry with id 3.
		SpriteStore.allocate(2);
		SpriteStore.load();
		SpriteEntry read = SpriteStore.entries.get(SpriteStore.entries.size() - 1);
		assertEquals(3, read.getId());
		assertEquals("arrow", read.getName());
		assertEquals(2, read.getOffsetY());
		assertArrayEquals(new int[] { 0x112233, 0 }, SpriteStore.sprites[3].pixels);
	}

	@Test
	void sprite2RequestsLoadsAndKeepsFramesInEachEncoding() throws IOException {
		Client client = TestCache.client();
		client.archives[4] = new CacheIndex(4);
		byte[][] frames = {
				{ 0, 0, 2, 0, 1, 0, 0x11, 0x22, 0x33, 0, 0, 0, 0 },
				{ 1, 0, 2, 0, 1, 2, 0, 0, 0, 0x11, 0x22, 0x33, 1, 0 },
				{ 2, 0, 2, 0, 1, (byte) 0x80, 0x11, 0x22, 0x33, 0, 0, 0, 1 },
				{ 3, 0, 2, 0, 1, 0x11, 0x22, 0x33, 0, 0, 1, (byte) 0xff, 0x40 } };
		for (int i = 0; i < frames.length; i++)
			client.archives[4].put(i, frames[i].length, frames[i]);
		// SpriteLoader2 reads from client.archives, which is why index 4 is set there first.
		Sprite2.init(client.archives[4].size(), new SpriteLoader2());
		assertNull(Sprite2.requestFrame(0), "the first request loads the frame");
		assertEquals(0xff112233, ((SpriteFrame) Sprite2.getFrame(0)).pixels[0]);
		assertFalse(Sprite2.getFrame(0).visible);
		Sprite2.requestFrame(1);
		assertArrayEquals(new int[] { 0xff112233, 0 }, ((IndexedSprite) Sprite2.requestFrame(1)).pixels);
		Sprite2.requestFrame(2);
		PixelBuffer packed = (PixelBuffer) Sprite2.getFrame(2);
		assertArrayEquals(new int[] { 0x80112233, 0 }, packed.pixels, "a pixel with no alpha is stored as 0");
		assertTrue(packed.enabled);
		Sprite2.requestFrame(3);
		LayeredSprite layered = (LayeredSprite) Sprite2.getFrame(3);
		assertArrayEquals(new int[] { 0xff112233, 0x40000001 }, layered.pixels);
		assertTrue(layered.enabled);
		assertFalse(layered.visible);
	}

	@Test
	void aFontDrawsAStringIntoThePixelBuffer() throws IOException {
		Font font = TestCache.font();
		int[] pixels = TestCache.canvas(40, 20);
		font.drawString("a b", 2, 10, 0xff0000, -1);
		// Pixel (x, y) sits at x + y × 40; the pixels left of and above (3, 4) stay 0, pinning the
		// glyph's corner there.
		assertEquals(0xff0000, pixels[3 + 4 * 40], "the glyph's top left: one pixel in, drawn from the baseline up");
		assertEquals(0, pixels[2 + 4 * 40]);
		assertEquals(0, pixels[3 + 3 * 40]);
		assertEquals(18, font.stringWidth("a b"), "each glyph advances two past its width, the space as an i");
		font.drawCentered("a", 20, 19, 0x00ff00, 0);
		assertEquals(0x00ff00, pixels[18 + 13 * 40]);
	}

	@Test
	void spriteExporterRunsOverTheItemIcons() throws IOException {
		SpriteLoader.load(new FileArchive(TestCache.archive(TestCache.Form.BZIP2_ENTRIES, Map.of("items", TestCache.items()))));
		SpriteExporter.exportRange(0, SpriteLoader.spriteCount);
		// Checks only that the run over every item completes and the base folder is still there.
		assertTrue(Files.isDirectory(Path.of(Paths2.getBasePath())), "its image format is hidden: it writes nothing");
	}
}
