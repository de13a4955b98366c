package codec;

/**
 * Helper of the string-hiding runtime: gives back the text it is given; nothing is decoded.
 */
public final class TokenDecoder {

    private TokenDecoder() {
    }

    public static String decode(String text, int key) {
        return text;
    }

    public static String decodePair(String text, int key, int key2) {
        return text;
    }

    public static String decodeStepped(String text, int key, int key2) {
        return text;
    }

    public static String decodeVariant(String text, int key) {
        return text;
    }
}
