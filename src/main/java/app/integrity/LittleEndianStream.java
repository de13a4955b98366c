package app.integrity;

import java.io.EOFException;
import java.io.IOException;

/**
 * Reads little-endian pointers from a byte array: 8 bytes each when wide, else 4 (unsigned).
 * The asset flag is taken as given; reading does not depend on it.
 */
public final class LittleEndianStream {

    private final byte[] data;
    private final boolean wide;
    private final boolean asset;
    private int position;

    public LittleEndianStream(byte[] data, boolean wide, boolean asset) {
        this.data = data;
        this.wide = wide;
        this.asset = asset;
    }

    public long readPointer() throws IOException {
        int size = wide ? 8 : 4;
        if (position + size > data.length) {
            throw new EOFException();
        }
        long value = 0;
        for (int i = size - 1; i >= 0; i--) {
            value = (value << 8) | (data[position + i] & 0xff);
        }
        position += size;
        return value;
    }
}
