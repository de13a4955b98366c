package integrity;

/**
 * Key table of the string-hiding runtime: plain values.
 */
public final class CharTable {

    public static final short[] tbl = { 0x32df, 0x249, 0x53f3, 0x6365, 0x76c7, 0x4651, 0x17eb, 0x277d };

    private CharTable() {
    }
}
