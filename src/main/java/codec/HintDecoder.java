package codec;

/**
 * Helper of the string-hiding runtime: gives back the text it is given; nothing is decoded.
 */
public final class HintDecoder {

    private HintDecoder() {
    }

    public static String decode(String text, int key) {
        return text;
    }
}
