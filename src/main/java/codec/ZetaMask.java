package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ZetaMask {

    private static final int SEED = 0x2669;

    private ZetaMask() {
    }

    public static int value() {
        return SEED;
    }
}
