package app.integrity;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the APK signing block that stands before the ZIP central directory, and length-prefixed byte arrays in it.
 */
public final class BinaryUtils {

    private static final int EOCD_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final long MAGIC_LOW = 0x20676953204b5041L;
    private static final long MAGIC_HIGH = 0x3234206b636f6c42L;

    private BinaryUtils() {
    }

    public static byte[] readBytes(ByteBuffer source) throws IOException {
        ByteBuffer section = HeaderReader.readSection(source);
        byte[] bytes = new byte[section.remaining()];
        section.get(bytes);
        return bytes;
    }

    // Returns the record with the given id from the signing block of the archive.
    public static ApkSection readRecord(RandomAccessFile file, int id) throws CodecException, IOException {
        long centralDirectoryOffset = centralDirectoryOffset(file);
        if (centralDirectoryOffset < 32) {
            throw new CodecException("No room for a signing block");
        }
        ByteBuffer footer = read(file, centralDirectoryOffset - 24, 24);
        long blockSize = footer.getLong();
        if (footer.getLong() != MAGIC_LOW || footer.getLong() != MAGIC_HIGH) {
            throw new CodecException("No signing block");
        }
        if (blockSize < 24 || blockSize > Integer.MAX_VALUE - 8 || blockSize + 8 > centralDirectoryOffset) {
            throw new CodecException("Signing block size out of range: " + blockSize);
        }
        ByteBuffer block = read(file, centralDirectoryOffset - blockSize - 8, (int) (blockSize + 8));
        if (block.getLong() != blockSize) {
            throw new CodecException("Signing block sizes differ");
        }
        block.limit(block.capacity() - 24);
        while (block.remaining() >= 8) {
            long length = block.getLong();
            if (length < 4 || length > block.remaining()) {
                throw new CodecException("Record length out of range: " + length);
            }
            int next = block.position() + (int) length;
            if (block.getInt() == id) {
                ByteBuffer value = block.slice();
                value.limit((int) length - 4);
                value.order(ByteOrder.LITTLE_ENDIAN);
                return new ApkSection(value, ApkHeader.forId(id));
            }
            block.position(next);
        }
        throw new CodecException("No record " + Integer.toHexString(id) + " in the signing block");
    }

    private static long centralDirectoryOffset(RandomAccessFile file) throws CodecException, IOException {
        long fileSize = file.length();
        if (fileSize < EOCD_SIZE) {
            throw new CodecException("Not a ZIP archive");
        }
        int tailSize = (int) Math.min(fileSize, EOCD_SIZE + 0xffff);
        ByteBuffer tail = read(file, fileSize - tailSize, tailSize);
        for (int commentLength = 0; commentLength <= tailSize - EOCD_SIZE; commentLength++) {
            int start = tailSize - EOCD_SIZE - commentLength;
            if (tail.getInt(start) == EOCD_SIGNATURE && (tail.getShort(start + 20) & 0xffff) == commentLength) {
                return tail.getInt(start + 16) & 0xffffffffL;
            }
        }
        throw new CodecException("No end of central directory");
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
