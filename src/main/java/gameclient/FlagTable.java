/*
 * Holds 25 flags as two parallel arrays filled when the class loads: texts[i] is the decoded text
 * of flag i and enabled[i] its on/off state. Every flag starts enabled except index 24. The array
 * fields are final but their contents are public and mutable, so any code can change a flag's
 * state or text later.
 */
package gameclient;

public final class FlagTable {

    /**
     * Fixes the length of both arrays. Adding a flag without raising it makes the static block
     * throw ArrayIndexOutOfBoundsException, which surfaces as ExceptionInInitializerError when the
     * class is first used.
     */
    public static final int size = 25;

    public static final String[] texts = new String[size];
    /**
     * Read it with the same index as texts.
     */
    public static final boolean[] enabled = new boolean[size];

    static {
        texts[0] = decode("");
        enabled[0] = true;

        texts[1] = decode("");
        enabled[1] = true;

        texts[2] = decode("");
        enabled[2] = true;

        texts[3] = decode("");
        enabled[3] = true;

        texts[4] = decode("");
        enabled[4] = true;

        texts[5] = decode("");
        enabled[5] = true;

        texts[6] = decode("");
        enabled[6] = true;

        texts[7] = decode("");
        enabled[7] = true;

        texts[8] = decode("");
        enabled[8] = true;

        texts[9] = decode("");
        enabled[9] = true;

        texts[10] = decode("");
        enabled[10] = true;

        texts[11] = decode("");
        enabled[11] = true;

        texts[12] = decode("");
        enabled[12] = true;

        texts[13] = decode("");
        enabled[13] = true;

        texts[14] = decode("");
        enabled[14] = true;

        texts[15] = decode("");
        enabled[15] = true;

        texts[16] = decode("");
        enabled[16] = true;

        texts[17] = decode("");
        enabled[17] = true;

        texts[18] = decode("");
        enabled[18] = true;

        texts[19] = decode("");
        enabled[19] = true;

        texts[20] = decode("");
        enabled[20] = true;

        texts[21] = decode("");
        enabled[21] = true;

        texts[22] = decode("");
        enabled[22] = true;

        texts[23] = decode("");
        enabled[23] = true;

        texts[24] = decode("");
        // Index 24 is the only flag that starts disabled.
        enabled[24] = false;
    }

    // Reverses the five-step XOR masking applied to stored strings.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // Picks the mask by index modulo 5; index 9 gives 9 % 5 = 4, so the default case
            // applies.
            switch (i % 5) {
                case 0:
                    mask = 29;
                    break;
                case 1:
                    mask = 126;
                    break;
                case 2:
                    mask = 93;
                    break;
                case 3:
                    mask = 127;
                    break;
                default:
                    mask = 82;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // Interning lets equal texts share one pooled String.
        return new String(chars).intern();
    }

}
