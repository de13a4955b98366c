package integrity;

/**
 * Random source of the string-hiding runtime: a linear congruential generator from a fixed seed.
 */
public final class SeededRandom {

    private static final int SEED = 0x753d;
    private static long state = SEED;

    private SeededRandom() {
    }

    public static int nextSeed() {
        return advance();
    }

    public static int seed() {
        return SEED;
    }

    private static synchronized int advance() {
        state = (state * 0x5deece66dL + 0xbL) & ((1L << 48) - 1);
        return (int) (state >>> 16);
    }
}
