package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ForwardKey {

    private static final int SEED = 0x774b;

    private ForwardKey() {
    }

    public static int value() {
        return SEED;
    }
}
