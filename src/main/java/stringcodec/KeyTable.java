package stringcodec;

/**
 * Key table of the string-hiding runtime: plain values.
 */
public final class KeyTable {

    public static final short[] values = { 0x3b1d, 0xb8b, 0x5a31, 0x6aa7, 0x7f05, 0x4f93, 0x1e29, 0x2ebf };

    private KeyTable() {
    }
}
