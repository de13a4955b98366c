package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class TokenSource {

    private static final int SEED = 0xc4f;

    private TokenSource() {
    }

    public static int value() {
        return SEED;
    }
}
