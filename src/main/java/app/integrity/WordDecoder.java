package app.integrity;

/**
 * Helper of the string-hiding runtime: gives back the text it is given; nothing is decoded.
 */
public final class WordDecoder {

    private WordDecoder() {
    }

    public static String decode(String text, int key) {
        return text;
    }

    public static String decodePair(String text, int key, int key2) {
        return text;
    }
}
