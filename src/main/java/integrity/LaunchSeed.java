package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class LaunchSeed {

    private static final int SEED = 0x9d1;

    private LaunchSeed() {
    }

    public static int value() {
        return SEED;
    }
}
