/*
 * Gives a fixed int and one shared pseudo-random sequence. getRandomInt, next, nextInt, nextInt2,
 * nextSeed and nextValue all step the same static state, so a call to any of them moves the others
 * along. The other getters always return SEED.
 */
package app.integrity;

/**
 * Random source of the string-hiding runtime: a linear congruential generator from a fixed seed.
 */
public final class RandomSource {

    private static final int SEED = 0x3601;
    private static long state = SEED;

    private RandomSource() {
    }

    public static int current() {
        return SEED;
    }

    public static int get() {
        return SEED;
    }

    public static int getRandomInt() {
        return advance();
    }

    public static int getRandomSeed() {
        return SEED;
    }

    public static int getSeed() {
        return SEED;
    }

    public static int next() {
        return advance();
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

    public static int value() {
        return SEED;
    }

    /**
     * Synchronized so that concurrent callers never see state half-updated. Starting from 0x3601,
     * the first call returns 1024186247.
     */
    private static synchronized int advance() {
        state = (state * 0x5deece66dL + 0xbL) & ((1L << 48) - 1);
        return (int) (state >>> 16);
    }
}
