package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class EncodedReader {

    private EncodedReader() {
    }
}
