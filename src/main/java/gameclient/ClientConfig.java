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

	public static int detailLevel;
	public static boolean bypassFlag;

	public static Dimension storedSize;

	private static final String settingsFileName;
	private static final String backupFileName;
	private static final File settingsDirectory;	
	
	private static final String[] strings;

    static {
        settingsFileName = decode("");
        backupFileName = decode("");
        strings = new String[] {
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode("")
        };
        settingsDirectory = new File(System.getProperty(strings[9]) + System.getProperty(strings[1]) + strings[10]);
    }

    // Decodes an obfuscated string constant with a repeating five-value XOR key.
    private static String decode(String string) {
        char[] cs = string.toCharArray();
        for (int i_42_ = 0; cs.length > i_42_; i_42_++) {
            char c = cs[i_42_];
            int i_43_ = switch (i_42_ % 5) {
                case 0 -> 48;
                case 1 -> 30;
                case 2 -> 89;
                case 3 -> 66;
                default -> 80;
            };
            cs[i_42_] = (char) (c ^ i_43_);
        }
        return new String(cs).intern();
    }

    public static void saveSettings() throws IOException {
        boolean	bl = bypassFlag;
        File file = bl ? settingsDirectory : new File(settingsDirectory.getAbsolutePath() + System.getProperty(strings[1]) + settingsFileName);
        try {
            if (!bl && !settingsDirectory.exists())
                settingsDirectory.mkdirs();
            writeSettings(file);
            if (!bl)
                return;
            Settings.settingsChanged = !Settings.settingsChanged;
        } catch (IOException ioexception) {
            throw ioexception;
        }
    }

    public static void loadSettings() throws IOException {
        boolean bl = bypassFlag;
        boolean bl_0_ = settingsDirectory.exists();
        try {	       
	        if (!bl) {
	            if (!bl_0_)
	                return;
	            bl_0_ = ClientContext2.getInstance().offline;
	        }
	        if (!bl_0_)
	            readSettings(new File(settingsDirectory.getAbsolutePath() + System.getProperty(strings[1]) + settingsFileName));
        } catch (IOException ioexception_1_) {
            throw ioexception_1_;
        }
    }

    private static void writeSettings(File file) throws IOException {
        boolean bl = bypassFlag;
        try {	        
	        boolean bl_2_ = ClientContext2.getInstance().offline;
	        if (!bl) {
	            if (bl_2_)
	                return;
	            bl_2_ = file.exists();
	        }
	        if (bl || !bl_2_) {
	            if (!bl)
	                bl_2_ = file.createNewFile();
	            if (!bl_2_) {
	                System.err.println(strings[0] + file.getAbsolutePath());
	                return;
	            }
	        }
	        BufferedWriter fileWriter = new BufferedWriter(new FileWriter(file));
	        fileWriter.write(strings[3] + ClientHub.getClient().version);
	        fileWriter.newLine();
	        fileWriter.write(strings[2] + ClientHub.getClient().getStoredWidth());
	        fileWriter.newLine();
	        fileWriter.write(strings[4] + ClientHub.getClient().getStoredHeight());
	        fileWriter.close();
        } catch (IOException ioexception_6_) {
            throw ioexception_6_;
        }
    }

    private static void readSettings(File file) throws IOException {
        boolean bl = bypassFlag;
        int i = 0;
        int i_7_ = 0;
        try {
	        if (!file.exists())
	            return;
	        try (BufferedReader bufferedreader = new BufferedReader(new FileReader(file))) {
	            String string;
	            while ((string = bufferedreader.readLine()) != null) {
	                String[] strings = string.split(ClientConfig.strings[8]);
	                if (!bl && strings.length < 2)
	                    continue;
	                String string_8_ = strings[0];
	                String string_9_ = strings[1];
	                boolean bl_10_ = string_8_.equals(ClientConfig.strings[7]);
	                // With the bypass flag set only the first line is looked at
	                if (bl)
	                    break;
	                if (bl_10_) {
	                    detailLevel = Integer.valueOf(string_9_).intValue();
	                    if (detailLevel < 0 || detailLevel > 2)
	                        detailLevel = 1;
	                } else if (string_8_.equals(ClientConfig.strings[5]))
	                    i = Integer.valueOf(string_9_).intValue();
	                else if (string_8_.equals(ClientConfig.strings[6]))
	                    i_7_ = Integer.valueOf(string_9_).intValue();
	            }
	            if (i > 0 && i_7_ > 0)
	                storedSize = new Dimension(i, i_7_);
	        }
        } catch (IOException ioexception) {
            throw ioexception;
        }
    }

    private static void createEmptyFile(File file) throws IOException {
        boolean bl = bypassFlag;
        boolean bl_11_ = ClientContext2.getInstance().offline;
        if (!bl) {
            if (bl_11_)
                return;
            bl_11_ = file.exists();
        }
        if (bl || !bl_11_) {
            if (!bl)
                bl_11_ = file.createNewFile();
            if (!bl_11_) {
                System.err.println(strings[0] + file.getAbsolutePath());
                return;
            }
        }
        DataOutputStream dataoutputstream = new DataOutputStream(new FileOutputStream(file));
        dataoutputstream.close();
    }

}
