package textcodec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ShiftSeed {

    private ShiftSeed() {
    }
}
