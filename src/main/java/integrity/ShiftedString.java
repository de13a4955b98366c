package integrity;

/**
 * Helper of the string-hiding runtime: gives back the text it is given; nothing is decoded.
 */
public final class ShiftedString {

    private ShiftedString() {
    }

    public static String unshift(String text, int key) {
        return text;
    }

    public static String unshiftWithStep(String text, int key, int key2) {
        return text;
    }
}
