package gameclient;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Represents a class use for saving data.
 */
public final class SaveData {
  /**
   * The data file name.
   */
  private static final String dataFileName;

  /**
   * The save data file.
   */
  private static File dataFile;

  static {
    // Decode the XOR-masked characters of the data file name.
    char[] chars = "".toCharArray();

    for (int i = 0, l = chars.length; i < l; ++i) {
      chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 0x62 : i % 5 == 1 ? 0x59 : i % 5 == 2 ? 0x17 : i % 5 == 3 ? 0x54 : 0x6a));
    }

    // Create new file name.
    dataFileName = new String(chars).intern();

    // Create new file.
    dataFile = new File(Paths2.getBasePath() + dataFileName);
  }

  /**
   * Saves settings data.
   */
  public static void save() throws IOException {
    if (!dataFile.exists() && ConfigFlags.mode == 0) {
      dataFile.createNewFile();
    }

    BufferedWriter writer = new BufferedWriter(new FileWriter(dataFile.getAbsolutePath()));
    writer.write(ScreenshotManager.screenshotDir);
    writer.close();
  }

  /**
   * Loads saved settings from data file.
   */
  public static void load() throws IOException {
    if (!dataFile.exists()) {
      return;
    } else {
      BufferedReader reader = new BufferedReader(new FileReader(dataFile.getAbsolutePath()));
      String line = reader.readLine();

      if (ConfigFlags.mode != 0) {
        return;
      }

      if (line != null) {
        ScreenshotManager.screenshotDir = line;
      }

      reader.close();
    }
  }

  private SaveData() {
  }
}
