package app.integrity;

/**
 * Key table of the string-hiding runtime: plain values.
 */
public final class KV {

    public static final short[] xA = { 0x8a1, 0x3837, 0x698d, 0x591b, 0x4cb9, 0x7c2f, 0x2d95, 0x1d03 };

    private KV() {
    }
}
