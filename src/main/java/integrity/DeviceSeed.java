package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class DeviceSeed {

    private static final int SEED = 0x3ba7;

    private DeviceSeed() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
