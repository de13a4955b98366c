package app.integrity;

/**
 * Code point codec of the string-hiding runtime: each code point maps to itself.
 */
public final class Qe {

    private static final Qe IDENTITY = new Qe();

    private Qe() {
    }

    public static Qe xA(int value) {
        return IDENTITY;
    }

    public int KE(int value) {
        return value;
    }

    public int zE(int value) {
        return value;
    }
}
