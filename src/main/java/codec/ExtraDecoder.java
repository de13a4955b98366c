package codec;

/**
 * Helper of the string-hiding runtime: gives back the text it is given; nothing is decoded.
 */
public final class ExtraDecoder {

    private ExtraDecoder() {
    }

    public static String decodeStepped(String text, int key, int key2) {
        return text;
    }
}
