package ze;

/**
 * Helper of the string-hiding runtime: gives back the text it is given; nothing is decoded.
 */
public final class Hws {

    private Hws() {
    }

    public static String wl(String text, int key) {
        return text;
    }
}
