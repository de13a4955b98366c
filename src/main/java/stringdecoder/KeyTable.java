package stringdecoder;

/**
 * Key table of the string-hiding runtime: plain values.
 */
public final class KeyTable {

    public static final short[] keys = { 0x39fd, 0x96b, 0x58d1, 0x6847, 0x7de5, 0x4d73, 0x1cc9, 0x2c5f };

    private KeyTable() {
    }
}
