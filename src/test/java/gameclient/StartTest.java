/*
 * Checks the client's start-up against a cache folder written by hand, and its flush to the game
 * server. The first test writes each cache part in a form the loader reads: archives with bzip2
 * entries for config and struct, a font archive, a gzip media cache and sprite pack, and a loose
 * frame file in folder 4. It then clears the static tables so that client.load() must fill them
 * again, and checks one value from each part. The second test opens a loopback server socket on a
 * free port, names it in gameclient.port, and reads back what flush sent.
 */
package gameclient;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void theLoadingStepLoadsEveryPartOfTheCacheFolder() throws IOException {
		Client client = TestCache.client();
		Path cache = Path.of(Paths2.getBasePath());
		TestCache.Form form = TestCache.Form.BZIP2_ENTRIES;
		// The unnamed entry holds a count of 1, then one config entry of three shorts: variant 7
		// and offsets 0 and 0.
		Files.write(cache.resolve("config"), TestCache.archive(form, Map.of("", new byte[] { 0, 1, 0, 7, 0, 0, 0, 0 }, "items", TestCache.items())));
		// One struct: a count of 1, opcode 1 with base id 4, then the 0 that ends its fields.
		Files.write(cache.resolve("struct"), TestCache.archive(form, Map.of("", new byte[] { 0, 1, 1, 4, 0 })));
		Files.write(cache.resolve("fonts"), TestCache.fontArchive("font0", "font1", "font2", "font3"));
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		ByteArrayOutputStream media = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(media);
		out.writeShort(10);
		out.writeShort(1);
		for (int i = 0; i < 2; i++) {
			out.writeInt(FileUtils.hashName("banner"));
			out.writeInt(png.size());
		}
		out.write(png.toByteArray());
		Files.write(cache.resolve("media"), FileUtils.compress(media.toByteArray()));
		SpriteStore.file = cache.resolve("sprites.dat").toFile();
		// Each sprite field follows its opcode: 0 for id 218, 4 for the PNG's length, 5 for its
		// bytes.
		try (DataOutputStream pack = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(SpriteStore.file.toPath())))) {
			pack.writeByte(0);
			pack.writeInt(218);
			pack.writeByte(4);
			pack.writeInt(png.size());
			pack.writeByte(5);
			pack.write(png.toByteArray());
		}
		Files.createDirectories(cache.resolve("4"));
		// A loose frame in encoding 0: width 1 and height 1 as shorts, then one int pixel whose
		// colour is 9.
		Files.write(cache.resolve("4").resolve("0"), new byte[] { 0, 0, 1, 0, 1, 0, 0, 0, 9 });

		// Without clearing these, tables left by earlier tests could satisfy the checks below even
		// if load read nothing.
		ConfigEntry.instances = null;
		StructDefinition.instances = null;
		StructDefinition.indices = null;
		client.load();

		assertEquals(7, ConfigEntry.instances[0].variant);
		assertEquals(4, StructDefinition.instances[0].baseId);
		assertEquals("Iron bar", SpriteLoader.forId(2).name);
		assertEquals(4, client.fonts.length);
		assertSame(client.fonts[1], ClientHub.context.textRenderer);
		assertArrayEquals(new byte[] { 0, 0, 1, 0, 1, 0, 0, 0, 9 }, new CacheIndex(4).get(0), "the loose frame is imported");
		assertEquals(9, ((SpriteFrame) Sprite2.getFrame(0)).pixels[0] & 0xffffff);
		assertEquals(3, SpriteStore.sprites[218].width);
		// The two name parts find the media entry stored under the hash of "banner", whose PNG is
		// 3 wide.
		assertEquals(3, client.loadSprite(new String[] { "ban", "ner" }).x);
	}

	@Test
	void whatTheJobsWriteToTheStreamReachesTheGameServer() throws IOException {
		Client client = TestCache.client();
		try (java.net.ServerSocket server = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
			System.setProperty("gameclient.port", String.valueOf(server.getLocalPort()));
			// The stream is shared by the one client, so it is emptied before writing opcode 149
			// and the int 1234 that flush must deliver.
			client.stream.position = 0;
			client.stream.writeOpcode(149);
			client.stream.writeInt(1234);
			client.flush();
			try (java.net.Socket accepted = server.accept()) {
				java.io.DataInputStream in = new java.io.DataInputStream(accepted.getInputStream());
				assertEquals(149, in.read());
				assertEquals(1234, in.readInt());
			}
			assertEquals(0, client.stream.position, "each cycle starts the stream anew");
		} finally {
			System.clearProperty("gameclient.port");
		}
	}
}
