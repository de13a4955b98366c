/*
 * A 48-bit linear congruential generator using java.util.Random's multiplier and addend, but
 * started from the raw seed with no scrambling. Its four next methods share one state, while
 * current and seed return the seed unchanged.
 */
package app.integrity;

/**
 * Random source of the string-hiding runtime: a linear congruential generator from a fixed seed.
 */
public final class Random2 {

    private static final int SEED = 0x27a9;
    private static long state = SEED;

    private Random2() {
    }

    public static int current() {
        return SEED;
    }

    public static int nextInt() {
        return advance();
    }

    public static int nextInt2() {
        return advance();
    }

    public static int nextSeed() {
        return advance();
    }

    public static int nextValue() {
        return advance();
    }

    public static int seed() {
        return SEED;
    }

    private static synchronized int advance() {
        // Keeps the state to 48 bits and returns its top 32 bits.
        state = (state * 0x5deece66dL + 0xbL) & ((1L << 48) - 1);
        return (int) (state >>> 16);
    }
}
