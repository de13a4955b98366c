package stringcodec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class CodeSeed {

    private static final int SEED = 0x10bf;

    private CodeSeed() {
    }

    public static int value() {
        return SEED;
    }
}
