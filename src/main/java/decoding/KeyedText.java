package decoding;

/**
 * Helper of the string-hiding runtime: gives back the text it is given; nothing is decoded.
 */
public final class KeyedText {

    private KeyedText() {
    }

    public static String decode(String text, int key, int key2) {
        return text;
    }
}
