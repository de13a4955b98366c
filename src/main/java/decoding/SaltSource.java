package decoding;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SaltSource {

    private static final int SEED = 0x7329;

    private SaltSource() {
    }

    public static int getSalt() {
        return SEED;
    }
}
