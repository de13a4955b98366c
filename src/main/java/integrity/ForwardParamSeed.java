package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ForwardParamSeed {

    private static final int SEED = 0x23e3;

    private ForwardParamSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
