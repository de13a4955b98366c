package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ZoneSeed {

    private static final int SEED = 0x3d59;

    private ZoneSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
