package decoding;

/**
 * Key table of the string-hiding runtime: plain values.
 */
public final class KeyTable {

    public static final short[] KEYS = { 0x3a2d, 0xabb, 0x5b01, 0x6b97, 0x7e35, 0x4ea3, 0x1f19, 0x2f8f };
    public static final short[] table = { 0x6f59, 0x5fcf, 0xe75, 0x3ee3, 0x2b41, 0x1bd7, 0x4a6d, 0x7afb };

    private KeyTable() {
    }
}
