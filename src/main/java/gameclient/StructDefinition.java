/*
 * Decodes a table of definitions from one archive file into static arrays that every caller
 * shares. load reads a count, then gives each id a definition that decode fills from an opcode
 * stream ended by a zero byte. Ids whose stream carries opcode 3 are also recorded in indices in
 * load order, with writeIndex counting them. The arrays are created only on the first load.
 */
package gameclient;

public class StructDefinition {

    public static int size;
    public static StructDefinition[] instances;
    public int baseId;
    public int offset;
    public int weight;
    public int width;
    public int height;
    public String label;
    public boolean hidden = false;
    public static int[] indices;
    public static int writeIndex;

    public static void load(FileArchive archive) {
        ByteReader2 reader = new ByteReader2(archive.getFile(strings[1]));
        // Resetting to zero makes each load rebuild indices from the start instead of appending
        // after entries from an earlier load.
        writeIndex = 0;
        size = reader.readUnsignedShort();
        // On a later load the array from the first call is kept, and its definitions are decoded
        // again in place, so a field whose opcode is absent keeps its earlier value.
        if (instances == null) {
            instances = new StructDefinition[size];
        }

        if (indices == null) {
            indices = new int[size];
        }

        for (int id = 0; id < size; ++id) {
            StructDefinition definition;
            if ((definition = instances[id]) == null) {
                definition = instances[id] = new StructDefinition();
            }

            // Definitions sit back to back in one reader, so each decode must consume exactly its
            // own bytes for the next id to begin at the right place.
            definition.decode(reader, id);
        }

        // Reports data left over after decoding
        if (reader.position != reader.buffer.length) {
            System.out.println(strings[3] + reader.position + strings[2] + reader.buffer.length);
        }

    }

    private void decode(ByteReader2 reader, int id) {
        while (true) {
            // For example, the bytes 1, 5, 0 set baseId to 5 and then end this definition.
            int opcode = reader.readUnsignedByte();
            if (opcode == 0) {
                return;
            }

            if (opcode == 1) {
                this.baseId = reader.readUnsignedByte();
            } else if (opcode == 2) {
                this.offset = reader.readUnsignedByte();
            } else if (opcode == 3) {
                // This opcode reads no payload; it only appends the current id and advances
                // writeIndex.
                StructDefinition.indices[writeIndex++] = id;
            } else if (opcode == 5) {
                this.weight = reader.readUnsignedShort();
            } else if (opcode == 7) {
                this.width = reader.readInt();
            } else if (opcode == 8) {
                // Opcodes 8 and 11 have the same effect and read no payload.
                this.hidden = true;
            } else if (opcode == 10) {
                this.label = reader.readString();
            } else if (opcode == 11) {
                this.hidden = true;
            } else if (opcode == 12) {
                this.height = reader.readInt();
            } else {
                // An unknown opcode is only logged, and no payload is skipped, so the next byte is
                // read as a new opcode.
                System.out.println(strings[0] + opcode);
            }
        }
    }

    private static final String[] strings;

    // The strings are stored XOR-encoded with a five-byte key
    static {
        String[] encoded = {"", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int position = 0; position < chars.length; position++) {
                int key;
                switch (position % 5) {
                    case 0:
                        key = 13;
                        break;
                    case 1:
                        key = 31;
                        break;
                    case 2:
                        key = 96;
                        break;
                    case 3:
                        key = 109;
                        break;
                    default:
                        key = 48;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
            }
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }
}
