package decoder;

/**
 * Key table of the string-hiding runtime: plain values.
 */
public final class KeyTable {

    public static final short[] KEYS = { 0x640b, 0x549d, 0x527, 0x35b1, 0x2013, 0x1085, 0x413f, 0x71a9 };
    public static final short[] table = { 0x2bed, 0x1b7b, 0x4ac1, 0x7a57, 0x6ff5, 0x5f63, 0xed9, 0x3e4f };

    private KeyTable() {
    }
}
