/*
 * Wraps one NSafer instance for key agreement, random generation, encryption and Base64. A server
 * public key comes from a Base64 string, from an NFAsyncTask polled every 100 ms, or from a
 * freshly generated pair. Rensponder then makes a local key pair and passes the server key and the
 * pair's second element to NF_DeriveZ; GenPermutation runs it before each permutation. Most other
 * methods forward to NSafer, some reducing random bytes to digit, percent or printable ranges.
 * GetPublicKey reads keyPairs, which only Rensponder assigns.
 */
package com.melvivio.nfilter;

import android.app.Activity;

import com.melvivio.NSafer;
import com.melvivio.nfilter.util.NFAsyncTask;
import com.melvivio.nfilter.util.NFilterLOG;

public class NFilterIP
{
    private NSafer safer;
    private int timeout;
    private byte[] serverPublicKey;
    private Activity activity;
    /**
     * Element 0 is what GetPublicKey encodes, and element 1 is passed to NF_DeriveZ.
     */
    private byte[][] keyPairs;
    /**
     * Supplies both the deltas for decodeString and several of its argument values.
     */
    private static final byte[] decodeTable;
    
    public NFilterIP(final Activity activity) {
        this.safer = null;
        this.timeout = 300000;
        this.serverPublicKey = null;
        this.activity = activity;
        this.safer = new NSafer();
    }
    
    public void setServerPublicKey(final String s) {
        this.serverPublicKey = this.safer.Base64Decode(s);
    }
    
    /**
     * Uses element 0 of a new pair as the server key; on null it returns false and keeps the old
     * key.
     */
    public boolean ECDHProtocol() {
        final byte[] b = this.safer.GenerateKeypair()[0];
        if (b == null) {
            return false;
        }
        this.serverPublicKey = b;
        return true;
    }
    
    public boolean ECDHProtocol(final String s) {
        final NFAsyncTask task = new NFAsyncTask();
        task.execute(s);
        try {
            // Blocks the calling thread, checking every 100 ms, until the task reports a non-null
            // key.
            while (task.getPublicKey() == null) {
                Thread.sleep(100L);
            }
            // An empty key string means failure and returns false; any exception, including an
            // interrupt during sleep, is logged and also returns false.
            if (!task.getPublicKey().equals("")) {
                this.serverPublicKey = this.safer.Base64Decode(task.getPublicKey());
                return true;
            }
        }
        catch (Exception ex) {
            NFilterLOG.i(decodeString(NFilterIP.decodeTable[19], -NFilterIP.decodeTable[32], NFilterIP.decodeTable[10]).intern(), String.valueOf(ex));
        }
        return false;
    }
    
    public void Rensponder() {
        // Logs the current server key in Base64 before deriving.
        NFilterLOG.i(decodeString(40, NFilterIP.decodeTable[10], -NFilterIP.decodeTable[49]).intern(), new StringBuilder(decodeString(NFilterIP.decodeTable[10], NFilterIP.decodeTable[10] + 3, NFilterIP.decodeTable[21] - 1).intern()).append(this.safer.Base64Encode(this.serverPublicKey)).toString());
        // keyPairs must be assigned before the next line reads element 1.
        this.keyPairs = this.safer.GenerateKeypair();
        this.safer.NF_DeriveZ(this.serverPublicKey, this.keyPairs[1]);
    }
    
    public byte[] GenPermutation(final int n) {
        // Runs key agreement on every call; reGenPermutation skips it and reuses the current
        // NSafer state.
        this.Rensponder();
        return this.safer.GenPermutation(n);
    }
    
    public byte[] reGenPermutation(final int n) {
        return this.safer.GenPermutation(n);
    }
    
    public byte[] GenPermutationChar(final int n) {
        return this.safer.GenPermutationChar(n);
    }
    
    public byte[] GenPadString(final int n, final int n2) {
        return this.safer.GenPadString(n, n2);
    }
    
    public byte[] GenKeyGapString(final int n, final int n2) {
        return this.safer.GenKeyGapString(n, n2);
    }
    
    public void remove() {
        this.safer.DecrSeed(17);
    }
    
    public String GetPublicKey() {
        return this.safer.Base64Encode(this.keyPairs[0]);
    }
    
    public byte[] GenRandFromSeedtoByteAry(final int n) {
        // Bytes are rewritten in place into 33..124; for example, 255 % 92 = 71 gives 104.
        final byte[] genRandFromSeed = this.safer.GenRandFromSeed(n);
        for (int i = 0; i < genRandFromSeed.length; ++i) {
            genRandFromSeed[i] = (byte)((genRandFromSeed[i] & 0xFF) % 92 + 33);
        }
        return genRandFromSeed;
    }
    
    public int[] GenRandFromSeed(final int n) {
        final byte[] genRandFromSeed = this.safer.GenRandFromSeed(n);
        final int[] array = new int[genRandFromSeed.length];
        for (int i = 0; i < genRandFromSeed.length; ++i) {
            // Each value becomes a digit from 0 to 9; for example, 255 gives 5.
            array[i] = (genRandFromSeed[i] & 0xFF) % 10;
        }
        return array;
    }
    
    public byte[] GenRandFromSeedChar(final int n) {
        // Returns raw bytes; the touch listener maps them to printable characters itself.
        return this.safer.GenRandFromSeed(n);
    }
    
    public int[] GenRandFromSeed2(final int n) {
        final byte[] genRandFromSeed = this.safer.GenRandFromSeed(n);
        final int[] array = new int[genRandFromSeed.length];
        for (int i = 0; i < genRandFromSeed.length; ++i) {
            // Each value falls in 0..99; for example, 255 gives 55.
            array[i] = (genRandFromSeed[i] & 0xFF) % 100;
        }
        return array;
    }
    
    public String encrypt(final String s) {
        // The string is converted with the platform default charset.
        return this.safer.Base64Encode(this.safer.encrypt(s.getBytes()));
    }
    
    public String encrypt(final byte[] array) {
        return this.safer.Base64Encode(this.safer.encrypt(array));
    }
    
    public void setSeed(final byte[] array) {
        this.safer.setSeed(array);
    }
    
    public void setTimeout(final int timeout) {
        this.timeout = timeout;
    }
    
    public String getServerPublicKey() {
        return this.safer.Base64Encode(this.serverPublicKey);
    }
    
    // Rebuilds an obfuscated string by walking the delta table
    private static String decodeString(final int n, final int n2, final int n3) {
        // The first byte is n3 + 78, deltas start at index 44 - n, and the output has n2 + 10
        // bytes.
        int n4 = n3 + 78;
        final byte[] table = decodeTable;
        int i = 44 - n;
        final byte[] array = new byte[n2 + 10];
        final int n5 = n2 + 9;
        int n6 = 0;
        while (true) {
            array[n6] = (byte)n4;
            if (n6 == n5) {
                // The hibyte-0 String constructor turns each byte into a char of value byte &
                // 0xFF.
                return new String(array, 0);
            }
            ++n6;
            final int next = n4 - table[i];
            ++i;
            // Each next byte is the previous value minus the table delta minus 10, truncated to 8
            // bits when stored.
            n4 = next - 10;
        }
    }
    
    static {
        decodeTable = new byte[] { 67, -10, 58, -91, -29, -19, -15, -7, -9, -9, 0, -11, -23, -2, -45, -13, -18, 5,
                -23, 31, -17, 38, -47, -8, -11, -14, -18, -44, -7, -15, -5, 2, -22, -7, 66, -79, -29, 11, -12, -21, -14, 1,
                -16, -9, 25, -47, 9, -20, -7, -4, -18, -4, -30, 79, -36, -10 };
    }
}
