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
        state = (state * 0x5deece66dL + 0xbL) & ((1L << 48) - 1);
        return (int) (state >>> 16);
    }

    public static int nextInt2() {
        state = (state * 0x5deece66dL + 0xbL) & ((1L << 48) - 1);
        return (int) (state >>> 16);
    }

    public static int nextSeed() {
        state = (state * 0x5deece66dL + 0xbL) & ((1L << 48) - 1);
        return (int) (state >>> 16);
    }

    public static int nextValue() {
        state = (state * 0x5deece66dL + 0xbL) & ((1L << 48) - 1);
        return (int) (state >>> 16);
    }

    public static int seed() {
        return SEED;
    }
}
