package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class AppExecutionObject {

    private static final int SEED = 0x157820af;

    private AppExecutionObject() {
    }

    public static int getSeed() {
        return SEED;
    }
}
