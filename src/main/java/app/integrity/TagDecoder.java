package app.integrity;

/**
 * Helper of the string-hiding runtime: gives back the text it is given; nothing is decoded.
 */
public final class TagDecoder {

    private TagDecoder() {
    }

    public static String decode(String text, int key) {
        return text;
    }
}
