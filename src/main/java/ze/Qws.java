package ze;

/**
 * Helper of the string-hiding runtime: gives back the text it is given; nothing is decoded.
 */
public final class Qws {

    private Qws() {
    }

    public static String Yl(String text, int key, int key2) {
        return text;
    }
}
