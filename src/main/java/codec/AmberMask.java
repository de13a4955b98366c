package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class AmberMask {

    private static final int SEED = 0x4c19;

    private AmberMask() {
    }

    public static int value() {
        return SEED;
    }
}
