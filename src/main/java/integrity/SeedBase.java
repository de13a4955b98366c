package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedBase {

    private SeedBase() {
    }
}
