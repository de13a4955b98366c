package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class PadProvider {

    private static final int SEED = 0x12e1;

    private PadProvider() {
    }

    public static int value() {
        return SEED;
    }
}
