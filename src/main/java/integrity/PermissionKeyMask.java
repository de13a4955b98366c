package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class PermissionKeyMask {

    private static final int SEED = 0x34ef;

    private PermissionKeyMask() {
    }

    public static int value() {
        return SEED;
    }
}
