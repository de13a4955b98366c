package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SaltSeed {

    private static final int SEED = 0x4e53;

    private SaltSeed() {
    }

    public static int get() {
        return SEED;
    }
}
