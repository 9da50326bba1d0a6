package gameclient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The client's settings: flags of the alternate paths (off), the cache folder's name, the update server, and text
 * wrapping.
 */
public final class Config {
	public static boolean active, debug;

	/** The cache folder's name below the client's own folder (setting gameclient.cache). */
	public String getCacheDirectory() {
		return System.getProperty("gameclient.cache", "cache");
	}

	/** Where the update server serves the cache (setting gameclient.update). */
	public String getUpdateUrl() {
		return System.getProperty("gameclient.update", "http://localhost:43595/cache.zip");
	}

	/** The size of the cache that the update server holds now, or -1 when it can't be told. */
	public long getMainCacheSize() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(getUpdateUrl()).openConnection();
			connection.setRequestMethod("HEAD");
			long size = connection.getContentLengthLong();
			connection.disconnect();
			return size;
		} catch (IOException e) {
			return -1;
		}
	}

	/** Breaks text into lines no wider than width pixels, at spaces where it can. */
	public static String[] wrapText(Font font, String text, int width) {
		List<String> lines = new ArrayList<>();
		String line = "";
		for (String word : text.split(" ")) {
			String joined = line.isEmpty() ? word : line + " " + word;
			if (font.stringWidth(joined) <= width || line.isEmpty()) {
				line = joined;
			} else {
				lines.add(line);
				line = word;
			}
		}
		lines.add(line);
		return lines.toArray(new String[0]);
	}
}
