package ze;

/**
 * Key table of the string-hiding runtime: plain values.
 */
public final class zi {

    public static final short[] Vl = { 0x4cb5, 0x7c23, 0x2d99, 0x1d0f, 0x8ad, 0x383b, 0x6981, 0x5917 };

    private zi() {
    }
}
