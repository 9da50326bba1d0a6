package gameclient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * File reading, writing and compression helpers.
 */
public class FileUtils {
	private static final String[] messages;

  static {
 	  // Decode the XOR-masked characters of both messages.
 	  String[] decoded = new String[2];

 	  for (int index = 0; index < decoded.length; index++) {
 		  char[] chars = "".toCharArray();
 		  int length = chars.length;

 		  for (int i = 0; length > i; ++i) {
 			  char c = chars[i];
 			  byte key;
 			  switch (i % 5) {
 			  case 0:
 				  key = 22;
 				  break;
 			  case 1:
 				  key = 72;
 				  break;
 			  case 2:
 				  key = 114;
 				  break;
 			  case 3:
 				  key = 32;
 				  break;
 			  default:
 				  key = 32;
 			  }

 			  chars[i] = (char) (c ^ key);
 		  }

 		  decoded[index] = (new String(chars)).intern();
 	  }

 	  messages = decoded;
 	}

  /**
   * Gets a hash code for a string.
   *
   * @param name The name.
   * @return The name hash.
   */
  public static int hashName(String name) {
    int hash = 0;
    name = name.toUpperCase();

    for (int index = 0; index < name.length(); index++) {
      hash = hash * 61 + name.charAt(index) - 32;
    }

    return hash;
  }

  /**
   * Reads in a file and returns the entire set of bytes.
   *
   * @param path The path.
   * @return The data as an array of bytes.
   */
  public static byte[] readFileBytes(String path) {
    File file = new File(Paths2.getBasePath() + path);

    boolean exists = file.exists();
    int size;

    if (Config.active) {
      size = exists ? 1 : 0;
    } else {
      if (!exists) {
        System.out.println(messages[1] + file.getAbsolutePath() + messages[0]);
        return null;
      }

      size = (int) file.length();
    }

    try {
      byte[] data = new byte[size];

      FileInputStream stream = new FileInputStream(file);
      stream.read(data);
      stream.close();

      return data;
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Reads in a file and returns the entire set of bytes.
   *
   * @param file The file.
   * @return The data as an array of bytes.
   */
  public static byte[] readFile(File file) {
    try {
      byte[] data = new byte[(int) file.length()];
      FileInputStream stream = new FileInputStream(file);
      stream.read(data);
      stream.close();
      return data;
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Compresses the bytes using GZip compression.
   *
   * @param bytes The bytes.
   * @return The bytes, compressed.
   */
  public static byte[] compress(byte[] bytes) {
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      GZIPOutputStream gzip = new GZIPOutputStream(out);
      try {
        gzip.write(bytes, 0, bytes.length);
      } finally {
        gzip.close();
        out.close();
      }
      return out.toByteArray();
    } catch(Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Decompresses the bytes using GZip.
   *
   * @param bytes The bytes.
   * @return The bytes, decompressed.
   */
  public static byte[] decompress(byte[] bytes) {
    boolean debug = Config.active;

    try {
      GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(bytes));
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[1024];
      int len;
      try {
        while ((len = gzip.read(buf)) > 0) {
          out.write(buf, 0, len);
          if (debug) {
            break;
          }
        }
      } finally {
        out.close();
        gzip.close();
      }
      return out.toByteArray();
    } catch(IOException e) {
      e.printStackTrace();
    }

    return bytes;
  }

  /**
   * Writes a set of bytes to file.
   *
   * @param to    The location.
   * @param bytes The bytes.
   */
  public static void writeFileBytes(String to, byte[] bytes) throws IOException {
    if (bytes != null) {
      try (OutputStream out = new FileOutputStream(to)) {
        out.write(bytes);
      }
    }
  }
}
