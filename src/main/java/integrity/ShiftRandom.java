package integrity;

/**
 * Random source of the string-hiding runtime: a xorshift generator from a fixed seed.
 */
public final class ShiftRandom {

    private static final int SEED = 0x5231;
    private static int state = SEED;

    private ShiftRandom() {
    }

    public static int nextInt() {
        return advance();
    }

    private static synchronized int advance() {
        state ^= state << 13;
        state ^= state >>> 17;
        state ^= state << 5;
        return state;
    }
}
