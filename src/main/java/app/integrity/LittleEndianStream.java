package app.integrity;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * Reads little-endian values from an index. Pointers are 8 bytes in a wide index and 4 bytes
 * otherwise; an asset index keeps its 4-byte pointers unsigned.
 */
public class LittleEndianStream extends ByteArrayInputStream {
    private final boolean wide;
    private final boolean asset;

    public LittleEndianStream(byte[] data, boolean wide, boolean asset) {
        super(data);
        this.wide = wide;
        this.asset = asset;
    }

    private long readLE(int bytes) throws IOException {
        long value = 0;
        for (int i = 0; i < bytes; i++) {
            int b = read();
            if (b < 0) {
                throw new EOFException();
            }
            value |= ((long) b) << (8 * i);
        }
        return value;
    }

    public int readInt() throws IOException {
        return (int) readLE(4);
    }

    public long readLong() throws IOException {
        return readLE(8);
    }

    public long readPointer() throws IOException {
        if (wide) {
            return readLong();
        }
        long value = readLE(4);
        return asset ? value : (int) value;
    }
}
