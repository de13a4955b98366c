package app.integrity;

/**
 * Key table of the string-hiding runtime: plain values.
 */
public final class ScrambleTable {

    public static final short[] values = { 0x19f5, 0x2963, 0x78d9, 0x484f, 0x5ded, 0x6d7b, 0x3cc1, 0xc57 };

    private ScrambleTable() {
    }
}
