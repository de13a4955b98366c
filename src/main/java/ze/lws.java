package ze;

/**
 * Helper of the string-hiding runtime: gives back the text it is given; nothing is decoded.
 */
public final class lws {

    private lws() {
    }

    public static String kl(String text, int key) {
        return text;
    }
}
