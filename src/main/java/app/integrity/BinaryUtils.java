/*
 * Finds a record in an archive's signing block in three steps. It scans the archive's tail
 * backwards for the end-of-central-directory record and takes the central-directory offset from
 * it, then checks the 24-byte footer just before that offset. It then reads the whole block and
 * walks its length-prefixed ID/value pairs until one matches the requested ID. readRecord is the
 * entry point and calls centralDirectoryOffset itself. readBytes stands apart: it reads a 4-byte
 * little-endian length and then that many bytes from a buffer the caller has already positioned.
 */
package app.integrity;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Finds the APK signing block of an archive (the block before the central directory that ends
 * with the magic "APK Sig Block 42") and reads its records.
 */
public final class BinaryUtils {
    /**
     * The two 8-byte halves of the block's trailing magic, compared as little-endian longs at
     * footer offsets 8 and 16.
     */
    private static final long MAGIC_LO = 0x20676953204b5041L;
    private static final long MAGIC_HI = 0x3234206b636f6c42L;
    private static final int EOCD_MIN = 22;

    private BinaryUtils() {
    }

    /**
     * Sets the caller's buffer to little-endian order as a side effect, and rejects a negative
     * length or one longer than what remains before allocating anything.
     */
    public static byte[] readBytes(ByteBuffer source) throws IOException {
        source.order(ByteOrder.LITTLE_ENDIAN);
        int length = source.getInt();
        if (length < 0 || length > source.remaining()) {
            throw new IOException("Underflow while reading length-prefixed value. Length: " + length + ", available: " + source.remaining());
        }
        byte[] out = new byte[length];
        source.get(out);
        return out;
    }

    private static long centralDirectoryOffset(RandomAccessFile file) throws IOException, CodecException {
        long size = file.length();
        if (size < EOCD_MIN) {
            throw new CodecException("not a ZIP archive");
        }
        // The record is 22 bytes and may be followed by a comment of up to 0xFFFF bytes, so this
        // is the farthest back it can start; a file shorter than that is read whole.
        int window = (int) Math.min(size, EOCD_MIN + 0xFFFF);
        byte[] tail = new byte[window];
        file.seek(size - window);
        file.readFully(tail);
        ByteBuffer buf = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
        // Walks backwards and takes a position only when the signature matches and the
        // comment-length field at +20 equals exactly the bytes after the record. With a 100-byte
        // window and a match at 70, the comment length must be 100 - 22 - 70 = 8.
        for (int i = window - EOCD_MIN; i >= 0; i--) {
            if (buf.getInt(i) == 0x06054b50 && (buf.getShort(i + 20) & 0xFFFF) == window - EOCD_MIN - i) {
                // The offset is an unsigned 32-bit field, masked so offsets above 2^31 stay
                // positive.
                return buf.getInt(i + 16) & 0xFFFFFFFFL;
            }
        }
        throw new CodecException("no end of central directory record");
    }

    public static ApkSection readRecord(RandomAccessFile file, int id) throws IOException, CodecException {
        long cdOffset = centralDirectoryOffset(file);
        // The 24-byte footer plus the block's leading 8-byte size field means the block needs at
        // least 32 bytes before the central directory.
        if (cdOffset < 32) {
            throw new CodecException("no APK signing block");
        }
        ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        file.seek(cdOffset - 24);
        file.readFully(footer.array());
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new CodecException("no APK signing block");
        }
        // The size counts everything after the leading size field, footer included, so the block
        // starts at cdOffset - blockSize - 8. With a cdOffset of 4096 and a size of 1000, reading
        // starts at 3088 and takes 1008 bytes.
        long blockSize = footer.getLong(0);
        if (blockSize < 24 || blockSize > Integer.MAX_VALUE - 8 || cdOffset - blockSize - 8 < 0) {
            throw new CodecException("bad APK signing block size: " + blockSize);
        }
        byte[] block = new byte[(int) (blockSize + 8)];
        file.seek(cdOffset - blockSize - 8);
        file.readFully(block);
        ByteBuffer pairs = ByteBuffer.wrap(block, 8, block.length - 8 - 24).slice().order(ByteOrder.LITTLE_ENDIAN);
        while (pairs.remaining() >= 8) {
            long length = pairs.getLong();
            // Each pair's length covers its 4-byte ID plus its value, so it is at least 4 and must
            // fit in what is left.
            if (length < 4 || length > pairs.remaining()) {
                throw new CodecException("bad APK signing block entry length: " + length);
            }
            // Computed before the ID is read, so a non-matching pair can be skipped by jumping
            // straight to the next one.
            int next = pairs.position() + (int) length;
            if (pairs.getInt() == id) {
                // The returned view shares the block array and is limited to the value bytes,
                // which is the length minus the ID.
                ByteBuffer value = pairs.slice();
                value.limit((int) length - 4);
                value.order(ByteOrder.LITTLE_ENDIAN);
                return new ApkSection(ApkHeader.forId(id), value);
            }
            pairs.position(next);
        }
        throw new CodecException("no record 0x" + Integer.toHexString(id) + " in the APK signing block");
    }
}
