package stringcodec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BiasSeed {

    private BiasSeed() {
    }
}
