package app.integrity;

/**
 * The parameters of a ReflectiveBlockCipher: word size in bytes (half a block), the round count
 * added to the key words, the two rotation amounts and the block size.
 */
public class ReflectiveDispatcher {
    public final int halfSize;
    public final int mode;
    public final int flags;
    public final int limit;
    public final int blockSize;

    public ReflectiveDispatcher(int halfSize, int mode, int flags, int limit) {
        this.halfSize = halfSize;
        this.mode = mode;
        this.flags = flags;
        this.limit = limit;
        this.blockSize = halfSize * 2;
    }
}
