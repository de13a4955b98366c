package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BetaMask {

    private static final int SEED = 0x6775;

    private BetaMask() {
    }

    public static int value() {
        return SEED;
    }
}
