/*
 * Packs sprite data into one gzip-compressed binary file at SpriteStore.file. Every file found
 * under the cache folder, walked depth-first, is written first, then each entry of
 * SpriteStore.entries. Both kinds share one record layout: an opcode byte from SpriteField before
 * each of six fields, in the order id, name, x offset, y offset, data length, data bytes. The
 * DataOutputStream is opened once in exportCache and passed down to writeDirectory, so all records
 * go into the same stream.
 */
package gameclient;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class CacheExporter {
    /**
     * Folder name appended to Paths2.getBasePath(). writeDirectory rebuilds the same prefix to cut
     * it off absolute paths, so both uses must stay identical.
     */
    private static final String cacheFolder = decode("");

    /**
     * FileOutputStream without append replaces any earlier export. Closing the stream through
     * try-with-resources also finishes the gzip stream, and without that final write the file
     * would be truncated.
     */
    public static void exportCache() throws IOException {
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(SpriteStore.file)))) {
            // Disk files are written before the in-memory entries, so a reader meets them first.
            writeDirectory(Paths2.getBasePath() + cacheFolder, out);
            for (SpriteEntry entry : SpriteStore.entries) {
                // writeInt writes four big-endian bytes. writeUTF writes a two-byte length and
                // then modified UTF-8, and throws if the encoded name exceeds 65535 bytes.
                out.writeByte(SpriteField.ID.getOpCode());
                out.writeInt(entry.getId());
                out.writeByte(SpriteField.NAME.getOpCode());
                out.writeUTF(entry.getName());
                out.writeByte(SpriteField.OFFSET_X.getOpCode());
                out.writeInt(entry.getOffsetX());
                out.writeByte(SpriteField.OFFSET_Y.getOpCode());
                out.writeInt(entry.getOffsetY());
                out.writeByte(SpriteField.DATA_LENGTH.getOpCode());
                // The length comes before the block so a reader knows how many raw bytes follow; a
                // 300-byte sprite gives the int 300 and then 300 bytes.
                out.writeInt(entry.getData().length);
                out.writeByte(SpriteField.DATA_BLOCK.getOpCode());
                out.write(entry.getData(), 0, entry.getData().length);
            }
        }
    }

    /**
     * Recurses through subfolders and writes one record per regular file.
     */
    private static void writeDirectory(String cacheDirectory, DataOutputStream out) throws IOException {
        File[] fList = new File(cacheDirectory).listFiles();
        // listFiles returns null when the path is not a readable directory. Nothing is written
        // then, and the export carries on with the store entries.
        if (fList == null) return;
        for (File file : fList) {
            if (file.isDirectory()) {
                writeDirectory(file.getAbsolutePath(), out);
            } else {
                String path = file.getAbsolutePath();
                // This assumes the absolute path starts with the base path, the cache folder and a
                // separator, so the base path must be absolute for the cut to line up. Files in
                // subfolders keep their subfolder in the relative name.
                String fileName = path.substring((Paths2.getBasePath() + cacheFolder + File.separator).length());
                int nameEnd = fileName.indexOf("");
                String spriteName = fileName.substring(0, nameEnd).replace("", "").toLowerCase();
                // The whole file is read into memory before its record is written.
                byte[] data = FileUtils.readFile(file);
                out.writeByte(SpriteField.ID.getOpCode());
                // Disk files all get id 1 and zero offsets, unlike store entries, which carry
                // their own values.
                out.writeInt(1);
                out.writeByte(SpriteField.NAME.getOpCode());
                out.writeUTF(spriteName);
                out.writeByte(SpriteField.OFFSET_X.getOpCode());
                out.writeInt(0);
                out.writeByte(SpriteField.OFFSET_Y.getOpCode());
                out.writeInt(0);
                out.writeByte(SpriteField.DATA_LENGTH.getOpCode());
                out.writeInt(data.length);
                out.writeByte(SpriteField.DATA_BLOCK.getOpCode());
                out.write(data, 0, data.length);
            }
        }
    }

    // Reverses the five-step XOR masking applied to stored strings.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask is picked by position modulo 5, so the key repeats every five characters;
            // at i = 7, 7 % 5 = 2 selects 88.
            switch (i % 5) {
                case 0:
                    mask = 98;
                    break;
                case 1:
                    mask = 109;
                    break;
                case 2:
                    mask = 88;
                    break;
                case 3:
                    mask = 120;
                    break;
                default:
                    mask = 13;
                    break;
            }
            // XOR is its own inverse, so applying the same key again restores the input.
            chars[i] = (char) (chars[i] ^ mask);
        }
        // intern returns the pooled instance, so equal results share one object.
        return new String(chars).intern();
    }
}
