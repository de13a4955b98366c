package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class XM {

    private static final int SEED = 0x4487;

    private XM() {
    }

    public static int xA() {
        return SEED;
    }
}
