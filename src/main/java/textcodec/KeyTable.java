package textcodec;

/**
 * Key table of the string-hiding runtime: plain values.
 */
public final class KeyTable {

    public static final short[] values = { 0x6b9f, 0x5b09, 0xab3, 0x3a25, 0x2f87, 0x1f11, 0x4eab, 0x7e3d };

    private KeyTable() {
    }
}
