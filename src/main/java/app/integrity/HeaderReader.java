/*
 * Reads a little-endian 4-byte length, returns a little-endian view of exactly that many following
 * bytes, and moves the source past them, so repeated calls walk consecutive sections. The source
 * buffer is left switched to little-endian order.
 */
package app.integrity;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the length-prefixed sections of an APK signing block (a 4-byte little-endian length,
 * then that many bytes).
 */
public final class HeaderReader {
    private HeaderReader() {
    }

    public static ByteBuffer readSection(ByteBuffer source) throws IOException {
        source.order(ByteOrder.LITTLE_ENDIAN);
        // Checked before getInt, so a short buffer reports an IOException rather than a buffer
        // underflow.
        if (source.remaining() < 4) {
            throw new IOException("Remaining buffer too short to contain length of length-prefixed field: " + source.remaining());
        }
        int length = source.getInt();
        if (length < 0 || length > source.remaining()) {
            throw new IOException("Length-prefixed field longer than remaining buffer: " + length + ", remaining: " + source.remaining());
        }
        // The slice shares the source's content, so a write through either one is seen by the
        // other.
        ByteBuffer slice = source.slice();
        slice.limit(length);
        slice.order(ByteOrder.LITTLE_ENDIAN);
        // Starting at position 10 with length 6, getInt leaves the position at 14, the slice
        // covers 14 to 19, and the source moves on to 20.
        source.position(source.position() + length);
        return slice;
    }
}
