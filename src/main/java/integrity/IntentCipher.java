package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class IntentCipher {

    private IntentCipher() {
    }
}
