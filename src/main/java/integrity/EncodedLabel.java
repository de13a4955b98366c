package integrity;

/**
 * Helper of the string-hiding runtime: gives back the text it is given; nothing is decoded.
 */
public final class EncodedLabel {

    private EncodedLabel() {
    }

    public static String decodeWithStep(String text, int key, int key2) {
        return text;
    }
}
