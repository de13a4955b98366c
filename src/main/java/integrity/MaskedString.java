package integrity;

/**
 * Helper of the string-hiding runtime: gives back the text it is given; nothing is decoded.
 */
public final class MaskedString {

    private MaskedString() {
    }

    public static String unmask(String text, int key) {
        return text;
    }

    public static String unmaskWithStep(String text, int key, int key2) {
        return text;
    }
}
