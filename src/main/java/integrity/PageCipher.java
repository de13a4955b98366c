package integrity;

/**
 * Helper of the string-hiding runtime: gives back the text it is given; nothing is decoded.
 */
public final class PageCipher {

    private PageCipher() {
    }

    public static String decode(String text, int key) {
        return text;
    }

    public static String decodeKeyed(String text, int key, int key2) {
        return text;
    }
}
