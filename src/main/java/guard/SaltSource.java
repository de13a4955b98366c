package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SaltSource {

    private SaltSource() {
    }
}
