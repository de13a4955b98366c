package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class GammaSeed {

    private static final int SEED = 0x62bb;

    private GammaSeed() {
    }

    public static int value() {
        return SEED;
    }
}
