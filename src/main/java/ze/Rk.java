package ze;

/**
 * Cursor of the string-hiding runtime: walks the code points of the text it is given.
 */
public final class Rk {

    private final String text;
    private int index;

    public Rk(String text) {
        this.text = text;
    }

    public int BJ() {
        int codePoint = text.codePointAt(index);
        index += Character.charCount(codePoint);
        return codePoint;
    }

    public boolean GJ() {
        return index < text.length();
    }
}
