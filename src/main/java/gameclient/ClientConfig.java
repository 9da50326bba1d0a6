/*
 * Saves the client's version and stored window size to a settings file, and reads a detail level
 * and window size back into static fields. The static initializer builds every file name and key
 * from decoded constants and fixes the settings directory from two system properties. This happens
 * once, at class load, before any save or load. saveSettings makes sure the directory exists and
 * passes the target file to writeSettings. loadSettings builds the same path and passes it to
 * readSettings, which fills detailLevel and storedSize. When bypassFlag is clear, writing and
 * reading are both skipped while ClientContext2 reports the client as offline.
 */
package gameclient;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public final class ClientConfig {

	/**
	 * Set by readSettings, which puts any parsed value outside 0 to 2 back to 1.
	 */
	public static int detailLevel;
	/**
	 * Each method that checks this copies it into a local when it starts, and that switches the
	 * method onto its other branch.
	 */
	public static boolean bypassFlag;

	/**
	 * Stays null until readSettings finds both a positive width and a positive height.
	 */
	public static Dimension storedSize;

	private static final String settingsFileName;
	private static final String backupFileName;
	private static final File settingsDirectory;	
	
	/**
	 * Positions carry fixed roles: 9 and 1 are system property names, 10 is the directory suffix,
	 * 0 the error prefix, 2 to 4 the written prefixes, 5 to 7 the keys read back, and 8 the
	 * separator.
	 */
	private static final String[] strings;

    static {
        settingsFileName = decode("");
        backupFileName = decode("");
        strings = new String[] {
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode("")
        };
        // The path is the value of the property named by strings[9], then the value of the one
        // named by strings[1], then strings[10].
        settingsDirectory = new File(System.getProperty(strings[9]) + System.getProperty(strings[1]) + strings[10]);
    }

    // Decodes an obfuscated string constant with a repeating five-value XOR key.
    private static String decode(String string) {
        char[] cs = string.toCharArray();
        for (int i = 0; cs.length > i; i++) {
            char c = cs[i];
            // The key depends on the position, so index 7 uses 7 % 5 = 2 and is XORed with 89;
            // applying the same key again gives back the input.
            int key = switch (i % 5) {
                case 0 -> 48;
                case 1 -> 30;
                case 2 -> 89;
                case 3 -> 66;
                default -> 80;
            };
            cs[i] = (char) (c ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(cs).intern();
    }

    public static void saveSettings() throws IOException {
        boolean bypass = bypassFlag;
        // Without bypass the target is the settings file inside settingsDirectory, joined by the
        // value of the property named by strings[1].
        File file = bypass ? settingsDirectory : new File(settingsDirectory.getAbsolutePath() + System.getProperty(strings[1]) + settingsFileName);
        // The directory has to exist before writeSettings runs, because createNewFile throws when
        // the parent directory is missing.
        if (!bypass && !settingsDirectory.exists())
            settingsDirectory.mkdirs();
        writeSettings(file);
        if (!bypass)
            return;
        // Only the bypass branch reaches this toggle, which flips the shared change flag in
        // Settings.
        Settings.settingsChanged = !Settings.settingsChanged;
    }

    public static void loadSettings() throws IOException {
        boolean bypass = bypassFlag;
        boolean result = settingsDirectory.exists();
        if (!bypass) {
            // A missing directory means nothing was saved, so loading stops here; if it exists,
            // reading still waits until the client is not offline.
            if (!result)
                return;
            result = ClientContext2.getInstance().offline;
        }
        if (!result)
            readSettings(new File(settingsDirectory.getAbsolutePath() + System.getProperty(strings[1]) + settingsFileName));
    }

    private static void writeSettings(File file) throws IOException {
        boolean bypass = bypassFlag;
        boolean result = ClientContext2.getInstance().offline;
        if (!bypass) {
            if (result)
                return;
            // An existing file is overwritten in place and a missing one is created first; if
            // creation fails, strings[0] and the path are logged and nothing is written.
            result = file.exists();
        }
        if (bypass || !result) {
            if (!bypass)
                result = file.createNewFile();
            if (!result) {
                System.err.println(strings[0] + file.getAbsolutePath());
                return;
            }
        }
        // FileWriter truncates the file, so it ends up holding exactly three prefixed lines:
        // version, stored width, stored height.
        BufferedWriter fileWriter = new BufferedWriter(new FileWriter(file));
        fileWriter.write(strings[3] + ClientHub.getClient().version);
        fileWriter.newLine();
        fileWriter.write(strings[2] + ClientHub.getClient().getStoredWidth());
        fileWriter.newLine();
        fileWriter.write(strings[4] + ClientHub.getClient().getStoredHeight());
        fileWriter.close();
    }

    private static void readSettings(File file) throws IOException {
        boolean bypass = bypassFlag;
        int width = 0;
        int height = 0;
        if (!file.exists())
            return;
        // try-with-resources closes the reader even when parsing throws.
        try (BufferedReader bufferedreader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = bufferedreader.readLine()) != null) {
                // split treats strings[8] as a regular expression; a line with no separator gives
                // fewer than two parts and is skipped.
                String[] parts = line.split(strings[8]);
                if (!bypass && parts.length < 2)
                    continue;
                String key = parts[0];
                String value = parts[1];
                boolean isDetailLevel = key.equals(strings[7]);
                // With the bypass flag set only the first line is looked at
                if (bypass)
                    break;
                if (isDetailLevel) {
                    detailLevel = Integer.parseInt(value);
                    // For example, a parsed 5 or -1 becomes 1; a value that is not a number makes
                    // parseInt throw NumberFormatException out of the method.
                    if (detailLevel < 0 || detailLevel > 2)
                        detailLevel = 1;
                } else if (key.equals(strings[5]))
                    width = Integer.parseInt(value);
                else if (key.equals(strings[6]))
                    height = Integer.parseInt(value);
            }
            // A file that gives width 800 and no height leaves storedSize unchanged.
            if (width > 0 && height > 0)
                storedSize = new Dimension(width, height);
        }
    }

    /**
     * Runs the same offline and creation checks as writeSettings, then opens and closes a
     * FileOutputStream, which leaves the file at zero length.
     */
    private static void createEmptyFile(File file) throws IOException {
        boolean bypass = bypassFlag;
        boolean result = ClientContext2.getInstance().offline;
        if (!bypass) {
            if (result)
                return;
            result = file.exists();
        }
        if (bypass || !result) {
            if (!bypass)
                result = file.createNewFile();
            if (!result) {
                System.err.println(strings[0] + file.getAbsolutePath());
                return;
            }
        }
        DataOutputStream dataoutputstream = new DataOutputStream(new FileOutputStream(file));
        dataoutputstream.close();
    }

}
