package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class NodeKey {

    private static final int SEED = 0x4b1f;

    private NodeKey() {
    }

    public static int value() {
        return SEED;
    }
}
