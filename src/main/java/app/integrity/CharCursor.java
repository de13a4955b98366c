package app.integrity;

/**
 * Cursor of the string-hiding runtime: walks the code points of the text it is given.
 */
public final class CharCursor {

    private final String text;
    private int index;

    public CharCursor(String text) {
        this.text = text;
    }

    public boolean hasNext() {
        return index < text.length();
    }

    public int next() {
        int codePoint = text.codePointAt(index);
        index += Character.charCount(codePoint);
        return codePoint;
    }

    public int nextChar() {
        return next();
    }

    public int nextCodePoint() {
        return next();
    }

    public int nextIndex() {
        return next();
    }

    public int nextInt() {
        return next();
    }
}
