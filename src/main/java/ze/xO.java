package ze;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class xO {

    private static final int SEED = 0x5ad5;

    private xO() {
    }

    public static int Vl() {
        return SEED;
    }
}
