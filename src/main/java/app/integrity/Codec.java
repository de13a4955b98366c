/*
 * A contract for a block cipher that works on one block at a time, addressed by array offsets.
 * Because the signatures declare reflection exceptions, callers must handle them on every
 * operation.
 */
package app.integrity;

/**
 * A block cipher working on one block at a time.
 */
public interface Codec {
    int encrypt(byte[] input, int inOff, byte[] output, int outOff)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

    int decrypt(byte[] input, int inOff, byte[] output, int outOff)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

    void reset() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException;

    int getBlockSize();
}
