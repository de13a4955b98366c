package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class TweakSeed {

    private static final int SEED = 0x59c7;

    private TweakSeed() {
    }

    public static int value() {
        return SEED;
    }
}
