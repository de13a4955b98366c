package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class RotationSeed {

    private static final int SEED = 0x2251;

    private RotationSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
