package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BannerTypeKey {

    private static final int SEED = 0xa7f;

    private BannerTypeKey() {
    }

    public static int value() {
        return SEED;
    }
}
