/*
 * Reads a start and an end pointer from the front of an index buffer and works out how many
 * fixed-size entries fit between them.
 */
package app.integrity;

import java.io.IOException;

public class BlockIndex{
    public static final int LONG_BYTES = 8;
    public static final int TWO_LONG_BYTES = LONG_BYTES * 2;
    public final int entrySize;
    public final long startOffset;
	public final long endOffset;
    public final int entryCount;
    public BlockIndex(byte[] index, int entrySize, boolean wide, boolean asset) throws IOException{
        LittleEndianStream input = new LittleEndianStream(index,wide,asset);
        this.entrySize = entrySize;
        this.startOffset = input.readPointer();
		this.endOffset = input.readPointer();
		// Integer division drops a trailing partial entry, e.g. start 0x100, end 0x130, entrySize
		// 16 gives 3; an entrySize of zero throws ArithmeticException.
		this.entryCount = (int)(  (endOffset - startOffset)  / entrySize);
    }
}
