package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class StringCodec {

    private StringCodec() {
    }
}
