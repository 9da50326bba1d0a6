package gameclient;

import java.io.File;

/**
 * Where the client keeps its files: its own folder (setting gameclient.home) and the cache folder below it.
 */
public final class Paths2 {

	/** The client's own folder, ending in a separator. */
	public static String getBaseDirectory() {
		return System.getProperty("gameclient.home", System.getProperty("user.home") + File.separator + ".gameclient")
				+ File.separator;
	}

	/** The cache folder, ending in a separator. */
	public static String getBasePath() {
		return getBaseDirectory() + new Config().getCacheDirectory() + File.separator;
	}

	private Paths2() {
	}
}
