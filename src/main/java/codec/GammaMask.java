package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class GammaMask {

    private static final int SEED = 0x34e3;

    private GammaMask() {
    }

    public static int value() {
        return SEED;
    }
}
