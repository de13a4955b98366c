package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class EmberMask {

    private EmberMask() {
    }
}
