package integrity;

/**
 * Helper of the string-hiding runtime: gives back the text it is given; nothing is decoded.
 */
public final class HiddenText {

    private HiddenText() {
    }

    public static String restore(String text, int key) {
        return text;
    }

    public static String reveal(String text, int key) {
        return text;
    }

    public static String revealWithStep(String text, int key, int key2) {
        return text;
    }
}
