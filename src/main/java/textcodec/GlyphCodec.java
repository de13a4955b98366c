package textcodec;

/**
 * Code point codec of the string-hiding runtime: each code point maps to itself.
 */
public final class GlyphCodec {

    private static final GlyphCodec IDENTITY = new GlyphCodec();

    private GlyphCodec() {
    }

    public static GlyphCodec forCodePoint(int value) {
        return IDENTITY;
    }

    public int fromIndex(int value) {
        return value;
    }

    public int toIndex(int value) {
        return value;
    }
}
