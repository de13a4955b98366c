package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class TypeSeed {

    private static final int SEED = 0x703;

    private TypeSeed() {
    }

    public static int get() {
        return SEED;
    }
}
