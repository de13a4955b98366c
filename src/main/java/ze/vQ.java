package ze;

/**
 * Code point codec of the string-hiding runtime: each code point maps to itself.
 */
public final class vQ {

    private static final vQ IDENTITY = new vQ();

    private vQ() {
    }

    public static vQ Vl(int value) {
        return IDENTITY;
    }

    public int Vy(int value) {
        return value;
    }

    public int ly(int value) {
        return value;
    }
}
