package ze;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class QQ {

    private static final int SEED = 0x341b;

    private QQ() {
    }

    public static int Vl() {
        return SEED;
    }
}
