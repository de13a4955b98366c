package ze;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class GQ {

    private static final int SEED = 0x3c59;

    private GQ() {
    }

    public static int Vl() {
        return SEED;
    }
}
