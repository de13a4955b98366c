package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class OffsetProvider {

    private static final int SEED = 0x6bd5;

    private OffsetProvider() {
    }

    public static int value() {
        return SEED;
    }
}
