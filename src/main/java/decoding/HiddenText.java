package decoding;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class HiddenText {

    private HiddenText() {
    }
}
