package integrity;

/**
 * Helper of the string-hiding runtime: gives back the text it is given; nothing is decoded.
 */
public final class ObscuredText {

    private ObscuredText() {
    }

    public static String reveal(String text, int key) {
        return text;
    }
}
