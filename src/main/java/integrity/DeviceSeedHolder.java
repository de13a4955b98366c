package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class DeviceSeedHolder {

    private static final int SEED = 0x30a1;

    private DeviceSeedHolder() {
    }

    public static int seed() {
        return SEED;
    }
}
