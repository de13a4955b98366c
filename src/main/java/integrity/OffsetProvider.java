package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class OffsetProvider {

    private static final int SEED = 0x5759;

    private OffsetProvider() {
    }

    public static int value() {
        return SEED;
    }
}
