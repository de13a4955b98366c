package ze;

/**
 * Helper of the string-hiding runtime: gives back the text it is given; nothing is decoded.
 */
public final class Wws {

    private Wws() {
    }

    public static String Tl(String text, int key) {
        return text;
    }
}
