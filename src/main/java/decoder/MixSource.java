package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class MixSource {

    private static final int SEED = 0x7a5d;

    private MixSource() {
    }

    public static int current() {
        return SEED;
    }
}
