package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class EtaMask {

    private static final int SEED = 0x4a6b;

    private EtaMask() {
    }

    public static int value() {
        return SEED;
    }
}
