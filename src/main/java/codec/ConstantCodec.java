package codec;

/**
 * Helper of the string-hiding runtime: gives back the text it is given; nothing is decoded.
 */
public final class ConstantCodec {

    private ConstantCodec() {
    }

    public static String decode(String text, int key) {
        return text;
    }

    public static String decode(String text, int key, int key2) {
        return text;
    }
}
