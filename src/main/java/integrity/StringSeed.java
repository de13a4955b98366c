package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class StringSeed {

    private static final int SEED = 0x5d;

    private StringSeed() {
    }

    public static int value() {
        return SEED;
    }
}
