/*
 * Keeps one shared MT19937 state, filled from the fixed seed when the class loads, so the output
 * sequence is the same on every run. nextInt and nextSeed draw from that one stream, while get,
 * getRandomSeed, seed and value return the seed without advancing it.
 */
package app.integrity;

/**
 * Random source of the string-hiding runtime: a Mersenne Twister (MT19937) from a fixed seed.
 */
public final class MersenneRandom {

    private static final int SEED = 0x50b9;
    private static final int[] STATE = new int[624];
    /**
     * Starts at 624 so that the first advance twists the state before reading from it.
     */
    private static int index = 624;

    static {
        STATE[0] = SEED;
        for (int i = 1; i < 624; i++) {
            // This is the standard MT19937 initialization, and int overflow wraps mod 2^32 as the
            // algorithm expects.
            STATE[i] = 1812433253 * (STATE[i - 1] ^ (STATE[i - 1] >>> 30)) + i;
        }
    }

    private MersenneRandom() {
    }

    public static int get() {
        return SEED;
    }

    public static int getRandomSeed() {
        return SEED;
    }

    public static int nextInt() {
        return advance();
    }

    public static int nextSeed() {
        return advance();
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }

    /**
     * Synchronized because the index and state are shared, so concurrent callers never read the
     * same slot.
     */
    private static synchronized int advance() {
        if (index >= 624) {
            twist();
        }
        int y = STATE[index++];
        y ^= y >>> 11;
        y ^= (y << 7) & 0x9d2c5680;
        y ^= (y << 15) & 0xefc60000;
        return y ^ (y >>> 18);
    }

    private static void twist() {
        for (int i = 0; i < 624; i++) {
            // Joins the top bit of one word with the low 31 bits of the next, with indices
            // wrapping mod 624.
            int y = (STATE[i] & 0x80000000) | (STATE[(i + 1) % 624] & 0x7fffffff);
            STATE[i] = STATE[(i + 397) % 624] ^ (y >>> 1) ^ ((y & 1) != 0 ? 0x9908b0df : 0);
        }
        index = 0;
    }
}
