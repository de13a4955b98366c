package app.integrity;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads length-prefixed sections (a little-endian uint32 length, then the bytes) of the APK signing block.
 */
public final class HeaderReader {

    private HeaderReader() {
    }

    public static ByteBuffer readSection(ByteBuffer source) throws IOException {
        if (source.remaining() < 4) {
            throw new IOException("Section length missing: " + source.remaining() + " bytes left");
        }
        int length = source.getInt();
        if (length < 0 || length > source.remaining()) {
            throw new IOException("Section length " + length + " out of range: " + source.remaining() + " bytes left");
        }
        ByteBuffer section = source.slice();
        section.limit(length);
        section.order(ByteOrder.LITTLE_ENDIAN);
        source.position(source.position() + length);
        return section;
    }
}
