package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class AltRandom {

    private static final int SEED = 0x709b;

    private AltRandom() {
    }

    public static int value() {
        return SEED;
    }
}
