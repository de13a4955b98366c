/*
 * Derives a hex key string from a server public key string and a second value, and encrypts or
 * decrypts bytes with that kind of key through javax.crypto. getAESKey chains the hashing helper,
 * the bitwise byte helpers and the chunk splitter into one derivation. encrypt and decrypt build a
 * SecretKeySpec and a Cipher from an algorithm name produced by the private decodeString, and move
 * data as hex text through byteArrayToHex and hexToByteArray. One shared instance is created on
 * the first getInstance call; apart from that, the class keeps no state between calls.
 */
package com.melvivio.nfilter.util;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class NFAESEncryptor {
    private static NFAESEncryptor instance = null;
    /**
     * Only its low two bits, decodeSeed & 3, feed the decodeString arguments.
     */
    private static int decodeSeed = 237;

    public static NFAESEncryptor getInstance() {
        if (instance == null) {
            instance = new NFAESEncryptor();
        }
        return instance;
    }
    public byte[] XorCalculator(byte[] data1, byte[] data2){
        // The result is as long as the shorter input, so XOR of a 3-byte and a 5-byte array gives
        // 3 bytes and the longer array's extra bytes are dropped.
        int length = (data1.length > data2.length ? data2.length : data1.length);

        byte[] result = new byte[length];

        for(int i=0;  i<data1.length && i<data2.length; i++) {
            result[i] = (byte)(data1[i] ^ data2[i]);
        }
        return result;
    }

    public byte[] AndCalculator(byte[] data1, byte[] data2){
        // Unlike XorCalculator, the result is as long as the longer input, and positions past the
        // shorter one stay 0: {0x0F, 0x33} AND {0xFF} gives {0x0F, 0x00}.
        int length = data1.length >= data2.length ? data1.length : data2.length;

        byte[] result = new byte[length];

        for(int i=0;  i<data1.length && i<data2.length; i++) {
            result[i] = (byte)(data1[i] & data2[i]);
        }
        return result;
    }

    public byte[] OrCalculator(byte[] data1, byte[] data2){
        // Sized like AndCalculator, so {0x01, 0x02} OR {0x10} gives {0x11, 0x00}.
        int length = data1.length >= data2.length ? data1.length : data2.length;

        byte[] result = new byte[length];

        for(int i=0;  i<data1.length && i<data2.length; i++) {
            result[i] = (byte)(data1[i] | data2[i]);
        }
        return result;
    }

    public String generatorMD5(byte[] buf){
        MessageDigest md;
        StringBuffer hexString = null;
        try{
            // The digest algorithm name comes from decodeString; the result is lowercase hex with
            // two characters per digest byte.
            md = MessageDigest.getInstance(decodeString(decodeSeed & 3, (decodeSeed & 3) | 28,0).intern());
            md.update(buf);
            byte[] digest = md.digest();
            hexString = new StringBuffer();
            for (int i=0;i<digest.length;i++) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, so
                // byte 0x0A becomes "10a" and then "0a", which keeps leading zeros.
                hexString.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));
            }
        }catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        }

        return hexString.toString();
    }

    public String generatorMD5(String buf){
        MessageDigest md;
        StringBuffer hexString = null;
        try{
            md = MessageDigest.getInstance(decodeString(decodeSeed & 3, (decodeSeed & 3) | 28,0).intern());
            // Hashes buf.getBytes() in the platform default charset, so the same non-ASCII text
            // can hash differently under different default charsets.
            md.update(buf.getBytes());
            byte[] digest = md.digest();
            hexString = new StringBuffer();
            for (int i=0;i<digest.length;i++) {
                hexString.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));
            }
        }catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        }

        return hexString.toString();
    }

    public String[] splitPubKey(String pubKey){
        // Needs at least 72 characters, 9 chunks of 8; shorter input makes substring throw
        // StringIndexOutOfBoundsException, and characters after the 72nd are discarded.
        int ivLen = 9;

        String [] splitedPubKey = new String[ivLen];
        int loopCount = 0;

        while(loopCount < ivLen){
            splitedPubKey[loopCount] = pubKey.substring(0, 8);
            pubKey = pubKey.substring(8);
            loopCount++;
        }

        return splitedPubKey;

    }

    public byte[] generatorNFilterSecretCode(String[] serverPublickKey){
        int loopCount = 0;

        byte[] andValue = null, orValue = null, xorValue = null;
        byte[] resultANDValue = null, resultORValue = null;


        // Only loop steps 0, 2, 4 and 6 do work, each combining an entry with the next one, so
        // indices 0 to 7 are read. An array with fewer than eight entries either overruns its
        // bounds at one of these cases or leaves a value null for the lines below.
        while(loopCount < serverPublickKey.length){

            switch(loopCount){
                case 0:
                    andValue = (AndCalculator(serverPublickKey[loopCount].getBytes(),
                            serverPublickKey[loopCount+1].getBytes()));
                    break;
                case 2:
                    orValue = (AndCalculator(serverPublickKey[loopCount].getBytes(),
                            serverPublickKey[loopCount+1].getBytes()));
                    break;
                case 4:
                    xorValue = (OrCalculator(serverPublickKey[loopCount].getBytes(),
                            serverPublickKey[loopCount+1].getBytes()));
                    break;
                case 6:
                    resultANDValue = (OrCalculator(serverPublickKey[loopCount].getBytes(),
                            serverPublickKey[loopCount+1].getBytes()));
                    break;
                default:
                    break;
            }
            loopCount++;
        }
        // The final value is (pair 4/5 OR pair 6/7) XOR (pair 0/1 AND pair 2/3). For 8-character
        // single-byte chunks, every intermediate value and the result are 8 bytes long.
        resultORValue = AndCalculator(andValue, orValue);
        resultORValue = XorCalculator(OrCalculator(xorValue, resultANDValue), resultORValue);

        return resultORValue;

    }

    public String getAESKey(String nkiValue, String serverPublickKey) {
        // The key string is hashed to hex text, and that text's bytes are XORed with the key's
        // bytes, so firstKeyBytes has the length of the shorter of the two.
        String firstKey = generatorMD5(serverPublickKey);
        byte[] firstKeyBytes = XorCalculator(firstKey.getBytes(), serverPublickKey.getBytes());

        // A second value is built from the 8-character chunks of the same key and hashed to hex,
        // then XORed into the first result.
        byte[] clientRandomValue = generatorNFilterSecretCode(splitPubKey(serverPublickKey));
        String aesKey = generatorMD5(clientRandomValue);

        byte[] aesKeyBytes = XorCalculator(firstKeyBytes, aesKey.getBytes());

        // XOR with the caller's value shortens the array if nkiValue has fewer bytes; the trimmed
        // array is hashed once more, and that hex text is the returned key.
        aesKeyBytes = XorCalculator(aesKeyBytes, nkiValue.getBytes());

        aesKey = generatorMD5(aesKeyBytes);

        return aesKey;
    }

    public byte[] hexToByteArray(String hex) {
        byte[] ba;

        // Null or empty input returns null. Each byte takes two characters, so "0aff" gives {0x0A,
        // 0xFF}, and an odd-length string such as "abc" loses its last character and gives {0xAB}.
        if (hex == null || hex.length() == 0) {
            return null;
        }

        ba = new byte[hex.length() / 2];

        for (int i = 0; i < ba.length; i++) {
            // Integer.parseInt throws NumberFormatException on any non-hex pair.
            ba[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }

        return ba;
    }

    public String byteArrayToHex(byte[] ba) {
        if  (ba == null || ba.length == 0) {
            return null;
        }

        StringBuffer sb = new StringBuffer(ba.length * 2);
        String hexNumber;

        for (int i = 0; i < ba.length; i++) {
            // The decoded prefix is one character long, since the buffer size is 0 * 2 + 1, so
            // hexNumber always has at least two characters and each byte contributes exactly its
            // last two.
            hexNumber = decodeString(0, 0, 0).intern() + Integer.toHexString(0xff & ba[i]);

            sb.append(hexNumber.substring(hexNumber.length() - 2));
        }
        return sb.toString();
    }


    public String encrypt(byte[] key, byte[] data) throws Exception {
        // The key spec and the Cipher use the same decoded name, so the key and the transformation
        // always agree.
        Key skeySpec = new SecretKeySpec(key, decodeString(decodeSeed & 3, (decodeSeed & 3) | 0x10, ((decodeSeed & 3) | 0x10) & 7).intern());
        Cipher cipher = Cipher.getInstance(decodeString(decodeSeed & 3, (decodeSeed & 3) | 0x10, ((decodeSeed & 3) | 0x10) & 7).intern());

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(data);

        // After encryption the caller's data array is overwritten with zeros in place, so the
        // plaintext cannot be read from it afterwards.
        for(int i=0; i<data.length;i++) {
            data[i] = 0x00;
        }

        // A zero-length ciphertext turns into null here, because byteArrayToHex returns null for
        // empty input.
        return byteArrayToHex(encrypted);
    }

    public String decrypt(byte[] key, byte[] data) throws Exception {
        Key skeySpec = new SecretKeySpec(key, decodeString(decodeSeed & 3, (decodeSeed & 3) | 0x10, ((decodeSeed & 3) | 0x10) & 7).intern());
        Cipher cipher = Cipher.getInstance(decodeString(decodeSeed & 3, (decodeSeed & 3) | 0x10, ((decodeSeed & 3) | 0x10) & 7).intern());
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);

        // data must hold hex text; it is read as a String in the platform default charset and then
        // converted back to raw ciphertext bytes.
        byte[] decrypted = cipher.doFinal(hexToByteArray(new String(data)));

        // The plaintext bytes are turned into a String with the platform default charset.
        return new String(decrypted);
    }
    private static final byte []STRING_TABLE = {75, 60, 66, -98, 9, 15, -4, -14};

    // Rebuilds an encoded string from STRING_TABLE.
    private static String decodeString(int lengthKey, int startKey, int offsetKey) {
        // The output is lengthKey * 2 + 1 characters long. The first character is startKey + 48,
        // and each later one subtracts STRING_TABLE[i], with i starting at offsetKey * 2 + 4.
        int bufferSize = lengthKey * 2 + 1;
        byte []buffer = new byte[bufferSize];
        int c = startKey + 48;
        int i = offsetKey * 2 + 4;
        for (int t = 0 ; ; i++) {
            buffer[t++] = (byte)c;
            if (t == bufferSize) return new String(buffer, 0);
            c = c - STRING_TABLE[i];
        }
    }
}
