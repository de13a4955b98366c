package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeyFactor {

    private KeyFactor() {
    }
}
