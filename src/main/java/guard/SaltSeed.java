package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SaltSeed {

    private static final int SEED = 0x46b3;

    private SaltSeed() {
    }

    public static int get() {
        return SEED;
    }
}
