/*
 * Loads a table of small records from a config archive into the shared static array instances.
 * Each record holds a variant and a signed x/y offset. load reads a count and allocates the array
 * only while it is still null. It then fills each slot by calling decode in order on one buffer,
 * so each record starts where the previous one ended.
 */
package gameclient;

public final class ConfigEntry {
    public static void load(FileArchive configArchive) {
        byte[] dat = configArchive.getFile(lookupStrings[1]);
        ByteReader2 buffer = new ByteReader2(dat);
        int len = buffer.readUnsignedShort();
        // The array is created only on the first call and later loads overwrite it in place, so a
        // later count larger than the first makes instances[i] throw
        // ArrayIndexOutOfBoundsException.
        if(ClientState.stateGuard == 0 && instances == null)
            instances = new ConfigEntry[len];
        for(int i = 0; i < len; i++) {
            if(ClientState.stateGuard != 0)
                return;
            // Existing entries are reused rather than replaced, so references to them held
            // elsewhere see the newly decoded values.
            if(instances[i] == null)
                instances[i] = new ConfigEntry();
            instances[i].decode(buffer);
        }
        // Any bytes left after the last record only print a message; load still returns normally
        // with every entry filled.
        if(buffer.position != buffer.buffer.length)
            System.out.println(lookupStrings[0]);
    }
    
    /**
     * The read order must match the file layout: variant is read as unsigned, and the offsets are
     * read as signed so they can be negative.
     */
    private void decode(ByteReader2 stream) {
        variant = stream.readUnsignedShort();
        offsetX = stream.readShort();
        offsetY = stream.readShort();
    }

    public ConfigEntry() {
    }

    public int variant;
    public int offsetX;
    public int offsetY;
    public static ConfigEntry[] instances;

    private static final String[] lookupStrings;
        static {
        String encoded, strings[];
        int slot, stage;
        stage = -1;
        strings = new String[2];
        slot = 0;
        encoded = "";
        boolean done = false;
        // Each pass XORs every char with a key chosen by its index mod 5. Stage -1 fills slot 0
        // and moves to stage 0, which fills slot 1 and ends the loop, so exactly two passes run.
        while(!done) {
            char chars[] = encoded.toCharArray();
            for(int i = 0; i < chars.length; i++) {
                int ch = chars[i];
                ch ^= i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 74 : 10 : 14 : 12 : 16;
                chars[i] = (char)ch;
            }
            String decoded = new String(chars).intern();
            switch(stage) {
                default:
                    strings[slot] = decoded;
                    slot = 1;
                    encoded = "";
                    stage = 0;
                    break;
                case 0:
                    strings[slot] = decoded;
                    done = true;
                    break;
            }
        }
        lookupStrings = strings;
    }

}
