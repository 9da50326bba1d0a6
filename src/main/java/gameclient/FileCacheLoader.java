package gameclient;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * This class is used to load files from a folder
 */
public class FileCacheLoader {

	public static final int MODE_ONE = 1;

	public static final int MODE_TWO = 2;

	public static final int MODE_THREE = 3;

	public static final int MODE_FOUR = 4;

	public static final int MODE_FIVE = 5;

	private static final String[] strings;

	/**
	 * Attempts to load all files from the specified index to the cache system
	 * using the {@link File} API. This is a tool used for loading files to the
	 * cache.
	 * 
	 * @param use
	 *            The cache index to load the files into.
	 */
	public static void loadCacheFiles(int use) {
		File f = new File(Paths2.getBasePath() + strings[1] + use);
		if (!f.exists()) {
			System.err.println(strings[4] + f.getAbsolutePath());
			return;
		}
		File[] entries = f.listFiles();
		if (entries == null) {
			return;
		}
		System.out.println(strings[3] + use + "");
		for (File e : entries) {
			try {
				int fileId = parseFileId(e.getName());
				byte[] data = readFileBytes(e.getAbsolutePath());
				if (data != null && data.length > 0) {
					Client.getInstance().archives[use].put(fileId, data.length, data);
					if (Client.getInstance().archives[use].get(fileId) == null) {
						System.out.println(strings[5] + fileId);
					} else {
						System.out.println(strings[0] + fileId);
					}
				} else {
					System.out.println(strings[7] + fileId + "");
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				System.out.println(strings[2] + use + "");
			}
		}
		System.out.println(strings[6] + use + "");
	}

	/**
	 * Reads all the bytes from the specified path.
	 * 
	 * @param absolutePath
	 *            The absolute path of the file.
	 * @return The array of bytes
	 */
	private static byte[] readFileBytes(String absolutePath) {
		byte[] data = null;
		try {
			data = Files.readAllBytes(Paths.get(absolutePath));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Parses the name of the file to grab the file identification.
	 * 
	 * @param name
	 *            The name of the file to parse.
	 * @return The identification of the file.
	 */
	private static int parseFileId(String name) {
		if (name.endsWith(strings[8])) {
			return Integer.parseInt(name.replace(strings[8], ""));
		}
		System.err.println(name + strings[9]);
		return -1;
	}

	// XOR-decodes a string with a repeating five-value key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 3;
				break;
			case 1:
				key = 115;
				break;
			case 2:
				key = 86;
				break;
			case 3:
				key = 22;
				break;
			default:
				key = 117;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

	static {
		strings = new String[10];
		strings[0] = decode("");
		strings[1] = decode("");
		strings[2] = decode("");
		strings[3] = decode("");
		strings[4] = decode("");
		strings[5] = decode("");
		strings[6] = decode("");
		strings[7] = decode("");
		strings[8] = decode("");
		strings[9] = decode("");
		strings[0] = strings[0].intern();
		strings[1] = strings[1].intern();
		strings[2] = strings[2].intern();
		strings[3] = strings[3].intern();
		strings[4] = strings[4].intern();
		strings[5] = strings[5].intern();
		strings[6] = strings[6].intern();
		strings[7] = strings[7].intern();
		strings[8] = strings[8].intern();
		strings[9] = strings[9].intern();

	}

}
