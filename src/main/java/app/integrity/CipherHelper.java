/*
 * Provides static decrypt and encrypt routines that run the javax.crypto Cipher API over
 * caller-supplied key and IV bytes. Each method first rebuilds two strings at runtime: the key
 * algorithm for SecretKeySpec and the transformation for Cipher.getInstance. It does this by
 * reading code points, converting each through a CharCodec chosen for that code point, shifting it
 * by an offset derived from seed getters and the loop index, and converting it back. The cipher
 * then processes the whole input in one doFinal call, and every checked JCA exception passes to
 * the caller.
 */
package app.integrity;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherHelper {

    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        IvParameterSpec initvector = new IvParameterSpec(iv);

        // Shift values mix constants with BaseSeed and ModeSeed results, so they are only known
        // once those getters run.
        int seedA = BaseSeed.getSeed() ^ (0xce264e9 | 0xfc3b8b78) & (~216163561 | ~-63206536);
        int seedB = (0x10a5122d | 0x75cfe6ac) & (~279253549 | ~1976559276);
        int modeSeed = ModeSeed.getSeed();
        // The expression (m | a) & (~m | ~a) equals m ^ a, and the cast to short keeps only the
        // low 16 bits.
        short seedC = (short) ((modeSeed | seedA) & (~modeSeed | ~seedA));
        short seedD = (short) (ModeSeed.getSeed() ^ (seedB | 0x656ab216) & (~seedB | ~1701491222));

        // Unscramble the obfuscated string code point by code point
        int[] algo0 = new int["".length()];
        CodePointReader algo0scr = new CodePointReader("");
        int i = 0;
        while (algo0scr.hasMore()) {
            int c = algo0scr.nextCodePoint();
            CharCodec codec = CharCodec.forIndex(c);
            int charCode = codec.encode(c);
            // (seedC & i) + (seedC | i) equals seedC + i; for example, seedC 5 and i 3 give 1 + 7
            // = 8.
            charCode -= (seedC & i) + (seedC | i);
            charCode += seedD;
            algo0[i] = codec.decode(charCode);
            i++;
        }

        // Only the i code points actually written are used, so the string length follows the
        // reader and not the array.
        String keyAlgorithm = new String(algo0, 0, i);
        SecretKeySpec skey = new SecretKeySpec(key, keyAlgorithm);

        int seedE = 0x4f70ea38 ^ 0x2413ca05;
        int seedF = (seedE | 0x949cf19d) & (~seedE | ~-1801653859);
        int seedG = BaseSeed.getSeed() ^ (~1620408974 & 0x6fb36394 | ~1874027412 & 0x60957a8e);
        int baseSeed = BaseSeed.getSeed();
        // The expression ~f & b | ~b & f is f ^ b, truncated to 16 bits.
        short seedH = (short) (~seedF & baseSeed | ~baseSeed & seedF);
        short seedI = (short) (BaseSeed.getSeed() ^ seedG);
        int[] algo2 = new int["".length()];
        CodePointReader algo1scr = new CodePointReader("");
        int j = 0;
        while (algo1scr.hasMore()) {
            int c = algo1scr.nextCodePoint();
            CharCodec codec = CharCodec.forIndex(c);
            int charCode = codec.encode(c);
            // j modulo the table length cycles through ScrambleTable when the text is longer than
            // the table.
            short tableValue = ScrambleTable.values[j % ScrambleTable.values.length];
            int step = j * seedI;
            // (step & seedH) + (step | seedH) equals step + seedH, so the offset grows by seedI
            // per position.
            int offset = (step & seedH) + (step | seedH);
            // (t | o) & (~t | ~o) is t ^ o, so each code point is lowered by the table value XOR
            // the offset.
            charCode -= (tableValue | offset) & (~tableValue | ~offset);
            algo2[j] = codec.decode(charCode);
            j++;
        }

        Cipher cipher = Cipher.getInstance(new String(algo2, 0, j));
        // The cipher mode is computed from ModeSeed at runtime, not written as a literal.
        cipher.init(ModeSeed.getSeed() ^ 0xaa16a13, skey, initvector);
        return cipher.doFinal(data);
    }

    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        IvParameterSpec initvector = new IvParameterSpec(iv);

        int seedA = 0xeff62bb ^ 0x658d4b6;
        int seedB = ~-145213977 & seedA | ~seedA & 0xf75835e7;
        int baseSeed = BaseSeed.getSeed();
        int seedC = OffsetSeed.getSeed();
        short seedD = (short) ((seedC | seedB) & (~seedC | ~seedB));
        short seedE = (short) (OffsetSeed.getSeed() ^ (~254150470 & baseSeed | ~baseSeed & 0xf260746));

        // Unscramble the obfuscated string code point by code point
        int[] algo0 = new int["".length()];
        CodePointReader algoarr = new CodePointReader("");
        int i = 0;
        while (algoarr.hasMore()) {
            int c = algoarr.nextCodePoint();
            CharCodec codec = CharCodec.forIndex(c);
            int charCode = codec.encode(c);
            int step = i * seedE;
            // This is step ^ seedD, where step is i times seedE.
            charCode -= ~seedD & step | ~step & seedD;
            algo0[i] = codec.decode(charCode);
            i++;
        }

        String keyAlgorithm = new String(algo0, 0, i);
        SecretKeySpec skey = new SecretKeySpec(key, keyAlgorithm);
        int seedF = AppExecutionObject.getSeed() ^ 0x157820af;
        int seedG = OffsetSeed.getSeed();
        short seedH = (short) ((seedG | seedF) & (~seedG | ~seedF));
        int[] algo0message = new int["".length()];
        CodePointReader algo0scr = new CodePointReader("");
        int j = 0;
        while (algo0scr.hasMore()) {
            int c = algo0scr.nextCodePoint();
            CharCodec codec = CharCodec.forIndex(c);
            int charCode = codec.encode(c);
            // This adds seedH + j, using the same identity as the other loops.
            charCode += (seedH & j) + (seedH | j);
            algo0message[j] = codec.decode(charCode);
            j++;
        }

        Cipher cipher = Cipher.getInstance(new String(algo0message, 0, j));
        // The value 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, skey, initvector);
        return cipher.doFinal(data);
    }
}
