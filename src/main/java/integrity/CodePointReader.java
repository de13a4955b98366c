package integrity;

/**
 * Cursor of the string-hiding runtime: walks the code points of the text it is given.
 */
public final class CodePointReader {

    private final String text;
    private int index;

    public CodePointReader(String text) {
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
}
