package app.integrity;

/**
 * Cursor of the string-hiding runtime: walks the code points of the text it is given.
 */
public final class Bf {

    private final String text;
    private int index;

    public Bf(String text) {
        this.text = text;
    }

    public int NF() {
        int codePoint = text.codePointAt(index);
        index += Character.charCount(codePoint);
        return codePoint;
    }

    public boolean kF() {
        return index < text.length();
    }
}
