package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class AltSeededRandom {

    private static final int SEED = 0x24cb;

    private AltSeededRandom() {
    }

    public static int value() {
        return SEED;
    }
}
