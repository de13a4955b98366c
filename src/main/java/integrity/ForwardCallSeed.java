package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ForwardCallSeed {

    private static final int SEED = 0x51d9;

    private ForwardCallSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
