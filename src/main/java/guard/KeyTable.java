package guard;

/**
 * Key table of the string-hiding runtime: plain values.
 */
public final class KeyTable {

    public static final short[] table = { 0x42cf, 0x7259, 0x23e3, 0x1375, 0x6d7, 0x3641, 0x67fb, 0x576d };

    private KeyTable() {
    }
}
