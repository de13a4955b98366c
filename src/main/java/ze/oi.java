package ze;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class oi {

    private static final int SEED = 0xfa1;

    private oi() {
    }

    public static int Vl() {
        return SEED;
    }
}
