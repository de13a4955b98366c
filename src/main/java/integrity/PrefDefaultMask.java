package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class PrefDefaultMask {

    private static final int SEED = 0x131d;

    private PrefDefaultMask() {
    }

    public static int value() {
        return SEED;
    }
}
