/*
 * STAND-IN, not the real servers: plays the game server and the cache-update server on this machine, for trying the
 * client. Run it with plain java: java stubs/Host.java
 *
 * - Game server (port 43594, setting -Dgame.port): accepts the client and prints each packet it decodes, its opcode
 *   and values (149: an item chosen in the exchange; 185: a destination chosen in the teleport menu).
 * - Update server (port 43595, setting -Dupdate.port): serves the sample cache as /cache.zip (GET and HEAD), sent at
 *   -Dupdate.rate bytes a second (default 20000) so that the client's download dial can be seen.
 *
 * The sample cache is built here at start from plain data in the client's own formats: archives (config entries,
 * struct definitions, a few item definitions, fonts drawn from a system font), the sprite pack and the media cache
 * with blank placeholder art, and Sprite2 frames in index 4, one in each of the four encodings.
 */
import com.sun.net.httpserver.HttpServer;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class Host {

	public static void main(String[] args) throws Exception {
		System.setProperty("java.awt.headless", "true");
		byte[] cache = sampleCache();
		int rate = Integer.getInteger("update.rate", 20_000);
		HttpServer update = HttpServer.create(new InetSocketAddress("localhost", Integer.getInteger("update.port", 43595)), 0);
		update.createContext("/cache.zip", exchange -> {
			boolean head = exchange.getRequestMethod().equals("HEAD");
			exchange.getResponseHeaders().set("Content-Length", String.valueOf(cache.length));
			exchange.sendResponseHeaders(200, head ? -1 : cache.length);
			System.out.println("update: " + exchange.getRequestMethod() + " /cache.zip, " + cache.length + " bytes");
			if (!head)
				try (OutputStream out = exchange.getResponseBody()) {
					for (int at = 0; at < cache.length; at += 1024) {
						out.write(cache, at, Math.min(1024, cache.length - at));
						out.flush();
						sleep(1024L * 1000 / rate);
					}
				}
			exchange.close();
		});
		update.start();
		System.out.println("update server on port " + update.getAddress().getPort());
		try (ServerSocket game = new ServerSocket(Integer.getInteger("game.port", 43594), 50,
				java.net.InetAddress.getLoopbackAddress())) {
			System.out.println("game server on port " + game.getLocalPort());
			while (true) {
				Socket client = game.accept();
				new Thread(() -> serve(client)).start();
			}
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Prints each packet of a client: opcode 149 with an int item id, 185 with two ints. */
	static void serve(Socket client) {
		System.out.println("game: client connected from " + client.getRemoteSocketAddress());
		try (DataInputStream in = new DataInputStream(client.getInputStream())) {
			for (int opcode; (opcode = in.read()) != -1;) {
				switch (opcode) {
				case 149 -> System.out.println("game: opcode 149 item " + in.readInt());
				case 185 -> System.out.println("game: opcode 185 destination " + in.readInt() + " " + in.readInt());
				default -> System.out.println("game: opcode " + opcode + " (not known here)");
				}
			}
		} catch (EOFException e) {
			System.out.println("game: packet cut short");
		} catch (IOException e) {
			System.out.println("game: " + e);
		}
		System.out.println("game: client gone");
	}

	/** The sample cache, as the zip file the client unpacks into its cache folder. */
	static byte[] sampleCache() throws IOException {
		Map<String, byte[]> files = new LinkedHashMap<>();
		Map<String, byte[]> config = new LinkedHashMap<>();
		config.put("", configEntries());
		config.put("items", items());
		files.put("config", archive(config));
		files.put("struct", archive(Map.of("", structs())));
		files.put("fonts", fonts());
		files.put("sprites.dat", spritePack());
		files.put("media", media());
		for (int mode = 0; mode < 4; mode++)
			files.put("4/" + mode, frame(mode, 8, 8));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (int index = 0; index < 4; index++)
				zip.putNextEntry(new ZipEntry(index + "/"));
			for (Map.Entry<String, byte[]> file : files.entrySet()) {
				zip.putNextEntry(new ZipEntry(file.getKey()));
				zip.write(file.getValue());
			}
		}
		return bytes.toByteArray();
	}

	static int hash(String name) {
		int hash = 0;
		for (char c : name.toUpperCase().toCharArray())
			hash = hash * 61 + c - 32;
		return hash;
	}

	/** An archive compressed whole with gzip: its sizes, then its entry table and the entries. */
	static byte[] archive(Map<String, byte[]> entries) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(body);
		out.writeShort(entries.size());
		for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
			out.writeInt(hash(entry.getKey()));
			medium(out, entry.getValue().length);
			medium(out, entry.getValue().length);
		}
		for (byte[] data : entries.values())
			out.write(data);
		byte[] raw = body.toByteArray();
		byte[] packed = gzip(raw);
		ByteArrayOutputStream whole = new ByteArrayOutputStream();
		DataOutputStream header = new DataOutputStream(whole);
		medium(header, raw.length);
		medium(header, 0);
		header.write(packed);
		return whole.toByteArray();
	}

	static void medium(DataOutputStream out, int value) throws IOException {
		out.writeByte(value >> 16);
		out.writeShort(value);
	}

	static byte[] gzip(byte[] data) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
			out.write(data);
		}
		return bytes.toByteArray();
	}

	static void string(DataOutputStream out, String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.ISO_8859_1));
		out.write(10);
	}

	/** 200 config entries: variant, x offset, y offset. */
	static byte[] configEntries() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(200);
		for (int i = 0; i < 200; i++) {
			out.writeShort(i % 7);
			out.writeShort(i % 5 - 2);
			out.writeShort(i % 3 - 1);
		}
		return bytes.toByteArray();
	}

	/** 60 struct definitions, each with a base id, weight, size and label. */
	static byte[] structs() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(60);
		for (int id = 0; id < 60; id++) {
			out.writeByte(1);
			out.writeByte(id % 10);
			out.writeByte(5);
			out.writeShort(id * 3);
			out.writeByte(7);
			out.writeInt(32);
			out.writeByte(12);
			out.writeInt(32);
			out.writeByte(10);
			string(out, "struct " + id);
			if (id % 4 == 0)
				out.writeByte(3);
			out.writeByte(0);
		}
		return bytes.toByteArray();
	}

	static final String[] ITEM_NAMES = { "", "Iron ore", "Coal", "Gold ring", "Oak logs", "Raw trout", "Iron bar",
			"Steel bar", "Willow logs", "Cooked trout", "Bronze sword", "Iron sword", "Steel sword", "Feather",
			"Pure essence", "Iron ore" };

	/**
	 * The items: a name (empty for no item), description, note template and linked item (-1 for none), flag byte
	 * each; id 0 is no item, the last is the note of the first, and Feather is kept from the exchange.
	 */
	static byte[] items() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(ITEM_NAMES.length);
		for (int id = 0; id < ITEM_NAMES.length; id++) {
			boolean note = id == ITEM_NAMES.length - 1;
			string(out, ITEM_NAMES[id]);
			string(out, note ? "A note for some iron ore." : "A sample item of the stand-in's cache, number " + id + ".");
			out.writeShort(note ? 1 : -1);
			out.writeShort(note ? 1 : -1);
			out.writeByte(ITEM_NAMES[id].equals("Feather") ? 1 : 0);
		}
		return bytes.toByteArray();
	}

	/** Four fonts drawn from the system's sans-serif font: one metrics file ("") and a glyph file each. */
	static byte[] fonts() throws IOException {
		ByteArrayOutputStream metrics = new ByteArrayOutputStream();
		DataOutputStream index = new DataOutputStream(metrics);
		Map<String, byte[]> entries = new LinkedHashMap<>();
		int[] sizes = { 11, 12, 14, 16 };
		for (int f = 0; f < sizes.length; f++) {
			Font font = new Font(Font.SANS_SERIF, f == 2 ? Font.BOLD : Font.PLAIN, sizes[f]);
			BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setFont(font);
			FontMetrics fm = g.getFontMetrics();
			int height = fm.getAscent() + fm.getDescent();
			ByteArrayOutputStream glyphs = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(glyphs);
			data.writeShort(metrics.size());
			index.writeShort(0);
			index.writeShort(height);
			index.writeByte(1);
			for (int c = 0; c < 256; c++) {
				boolean drawn = c >= 32 && c < 127 || c >= 160;
				int width = drawn ? Math.max(1, fm.charWidth(c)) : 0;
				int h = drawn ? height : 0;
				index.writeByte(0);
				index.writeByte(0);
				index.writeShort(width);
				index.writeShort(h);
				index.writeByte(0);
				g.setColor(java.awt.Color.black);
				g.fillRect(0, 0, 64, 64);
				g.setColor(java.awt.Color.white);
				g.drawString(String.valueOf((char) c), 0, fm.getAscent());
				for (int y = 0; y < h; y++)
					for (int x = 0; x < width; x++)
						data.writeByte((image.getRGB(x, y) & 0xff) > 100 ? 1 : 0);
			}
			g.dispose();
			entries.put("font" + f, glyphs.toByteArray());
		}
		Map<String, byte[]> archive = new LinkedHashMap<>();
		archive.put("", metrics.toByteArray());
		archive.putAll(entries);
		return archive(archive);
	}

	/** A blank placeholder picture of one colour, as PNG. */
	static byte[] placeholder(int width, int height, int rgb) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				image.setRGB(x, y, 0xff000000 | rgb);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(image, "png", bytes);
		return bytes.toByteArray();
	}

	/** The sprite pack: gzip, each entry's fields after their opcodes (id, name, x, y, length, data). */
	static byte[] spritePack() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(bytes))) {
			int[][] sprites = { { 178, 12, 12, 0xc8a040 }, { 218, 36, 32, 0x2a2218 } };
			for (int[] sprite : sprites) {
				byte[] png = placeholder(sprite[1], sprite[2], sprite[3]);
				out.writeByte(0);
				out.writeInt(sprite[0]);
				out.writeByte(1);
				out.writeUTF("sprite" + sprite[0]);
				out.writeByte(2);
				out.writeInt(0);
				out.writeByte(3);
				out.writeInt(0);
				out.writeByte(4);
				out.writeInt(png.length);
				out.writeByte(5);
				out.write(png);
			}
		}
		return bytes.toByteArray();
	}

	/** The media cache: gzip of a header (count, then id and size each) and the entries (id, size, data). */
	static byte[] media() throws IOException {
		byte[] banner = placeholder(200, 40, 0x604020);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(10);
		out.writeShort(1);
		out.writeInt(hash(""));
		out.writeInt(banner.length);
		out.writeInt(hash(""));
		out.writeInt(banner.length);
		out.write(banner);
		return gzip(bytes.toByteArray());
	}

	/** A Sprite2 frame of one colour: its encoding, width and height, then its pixels in that encoding. */
	static byte[] frame(int mode, int width, int height) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(mode);
		out.writeShort(width);
		out.writeShort(height);
		int rgb = 0x808080;
		int pixels = width * height;
		switch (mode) {
		case 0, 2 -> {
			for (int i = 0; i < pixels; i++)
				out.writeInt(0xff000000 | rgb);
		}
		case 1 -> {
			out.writeByte(1);
			medium(out, rgb);
			for (int i = 0; i < pixels; i++)
				out.writeByte(0);
		}
		default -> {
			for (int i = 0; i < pixels; i++)
				medium(out, rgb);
			for (int i = 0; i < pixels; i++)
				out.writeByte(255);
		}
		}
		return bytes.toByteArray();
	}
}
