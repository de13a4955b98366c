package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedSource {

    private static final int SEED = 0x43df;

    private SeedSource() {
    }

    public static int current() {
        return SEED;
    }

    public static int getSeed() {
        return SEED;
    }
}
