package app.integrity;

/**
 * Parameters of {@link ReflectiveBlockCipher}: word size in bytes, round count, the two rotation amounts,
 * block size, and the key sizes it accepts (asked for reflectively by the cipher).
 */
public final class ReflectiveDispatcher {

    public final int halfSize;
    public final int mode;
    public final int flags;
    public final int limit;
    public final int blockSize;
    private final int[] keySizes;

    public ReflectiveDispatcher(int halfSize, int mode, int flags, int limit, int blockSize, int[] keySizes) {
        this.halfSize = halfSize;
        this.mode = mode;
        this.flags = flags;
        this.limit = limit;
        this.blockSize = blockSize;
        this.keySizes = keySizes.clone();
    }

    public int[] keySizes() {
        return keySizes.clone();
    }
}
