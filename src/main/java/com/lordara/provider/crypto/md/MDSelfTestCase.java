/*
 * Runs known-answer checks on message digest classes: each check builds a fresh digest instance,
 * feeds it a fixed input, and compares the result byte for byte with a fixed expected value,
 * throwing KSXRuntimeException on any mismatch. The SHA-2 style checks call _engineUpdate and
 * _engineDigest directly. The SHA3 and LSH checks go through three overloaded testHash helpers
 * with identical bodies, which hex-decode both strings, hash, compare and then zero the computed
 * digest. selfTest runs the checks in a fixed sequence. No state is shared between checks, so
 * their order does not affect results.
 */
package com.lordara.provider.crypto.md;

import com.lordara.cryptox.KSXRuntimeException;
import com.lordara.cryptox.util.Hex;
import com.lordara.provider.crypto.SelfTestCase;

import java.util.Arrays;

/**
 * selfTest is the SelfTestCase entry point; the other methods are package-private steps it calls.
 */
public class MDSelfTestCase
implements SelfTestCase {

	/**
	 * Hashes the whole decoded message in one update call, then one digest call. For example, a
	 * 16-byte message gives update(b, 0, 16). A mismatch throws a KSXRuntimeException with no
	 * message text.
	 */
	void testHash(SHA3 md, String message, String expected) {
		byte[] hash = null;
		try {
			byte[] bMessage = Hex.hexToByteArray(message);
			byte[] bExpected = Hex.hexToByteArray(expected);

			md.update(bMessage, 0, bMessage.length);
			hash = md.digest();

			if (!Arrays.equals(bExpected, hash))
				throw new KSXRuntimeException(); // fail
		} finally {
			// hash stays null if decoding, update or digest throws, so there is nothing to clear;
			// otherwise the finally block zeroes the computed digest whether or not the comparison
			// failed.
			if (hash != null) {
				Arrays.fill(hash, (byte) 0x00);
			}
		}
	}
	
	
	/**
	 * Same steps as the SHA3 overload. Java picks the overload at compile time from the declared
	 * type of md.
	 */
	void testHash(LSH256 md, String message, String expected) {
		byte[] hash = null;
		try {
			byte[] bMessage = Hex.hexToByteArray(message);
			byte[] bExpected = Hex.hexToByteArray(expected);

			md.update(bMessage, 0, bMessage.length);
			hash = md.digest();

			if (!Arrays.equals(bExpected, hash))
				throw new KSXRuntimeException(); // fail
		} finally {
			if (hash != null) {
				Arrays.fill(hash, (byte) 0x00);
			}
		}
	}

	/**
	 * Same steps again, for the LSH512 type.
	 */
	void testHash(LSH512 md, String message, String expected) {
		byte[] hash = null;
		try {
			byte[] bMessage = Hex.hexToByteArray(message);
			byte[] bExpected = Hex.hexToByteArray(expected);

			md.update(bMessage, 0, bMessage.length);
			hash = md.digest();

			if (!Arrays.equals(bExpected, hash))
				throw new KSXRuntimeException(); // fail
		} finally {
			if (hash != null) {
				Arrays.fill(hash, (byte) 0x00);
			}
		}
	}

    void testSHA1() throws KSXRuntimeException {
        SHA1 ksxSha1 = new SHA1();
        String message = "Hello World";
        // The input bytes are the 11 characters of the text as returned by String.getBytes, not a
        // hex decoding.
        byte[] sMsg = message.getBytes();

        ksxSha1._engineUpdate(sMsg, 0, sMsg.length);
        byte[] digest =  ksxSha1._engineDigest();

        byte[] testSha1 = Hex.parseHexaString("0A4D55A8D778E5022FAB701977C5D840BBC486D0");
        // Arrays.equals also returns false when the lengths differ, so a digest of the wrong size
        // fails the check too.
        if ( !Arrays.equals(testSha1, digest) ) throw new KSXRuntimeException("SHA1 SelfTest Failed");
    }

    void testSHA224() throws KSXRuntimeException {
        SHA224 ksxSha224 = new SHA224();
        String message = "ebf4fafdfffefffe7fbedfeef77abddfee773a9d";
        // The 40 hex digits decode to a 20-byte input; the expected value decodes to 28 bytes, the
        // length the digest must match.
        byte[] sMsg = Hex.parseHexaString(message);

        ksxSha224._engineUpdate(sMsg, 0, sMsg.length);
        byte[] digest =  ksxSha224._engineDigest();

        byte[] testSha224 = Hex.parseHexaString("18fffea169c8e60cf61d1572e44245ae3a9a49cb38502e997f81a69b");
        if ( !Arrays.equals(testSha224, digest) ) throw new KSXRuntimeException("SHA224 SelfTest Failed");
    }

    void testSHA256() throws KSXRuntimeException {

        SHA256 ksxSha256 = new SHA256();
        String message = "51b85221c6f06d6ef07b752e9473e3ab524da1da";
        byte[] sMsg = Hex.parseHexaString(message);

        ksxSha256._engineUpdate(sMsg, 0, sMsg.length);
        byte[] digest =  ksxSha256._engineDigest();

        byte[] testSha256 = Hex.parseHexaString("edd3b2b52cf10582c56491ccce2ee54c9fd429c7e9c7aff2b5456cebabf83715");
        if ( !Arrays.equals(testSha256, digest) ) throw new KSXRuntimeException("SHA256 SelfTest Failed");
    }

    void testSHA384() throws KSXRuntimeException {
        SHA384 ksxSha384 = new SHA384();
        String message = "47886e6d58df8ecd90e3b714d3e02178a7403c30";
        byte[] sMsg = Hex.parseHexaString(message);

        ksxSha384._engineUpdate(sMsg, 0, sMsg.length);
        byte[] digest =  ksxSha384._engineDigest();

        byte[] testSha384 = Hex.parseHexaString("01f8af56e260ea8b0561a0e57cce6248e08fdf1cdf80b1378a160e7ece137b1fc0855f4f5ea216a6c545443035450f51");
        if ( !Arrays.equals(testSha384, digest) ) throw new KSXRuntimeException("SHA384 SelfTest Failed");
    }

    void testSHA512() throws KSXRuntimeException {
        SHA512 ksxSha512 = new SHA512();
        String message = "ace19b50bbccd54b3a17f2c24df55e789ed022cd";
        byte[] sMsg = Hex.parseHexaString(message);

        ksxSha512._engineUpdate(sMsg, 0, sMsg.length);
        byte[] digest =  ksxSha512._engineDigest();

        byte[] testSha512 = Hex.parseHexaString("48c2ab1b72a0c0a4a327f2d00e9a59f2a355c0acbc5955bbd2a3c74000e85d1210fd044a7eb5947baf26121d31ad9630da2fa02e9008cf161a239954d8a5212d");
        if ( !Arrays.equals(testSha512, digest) ) throw new KSXRuntimeException("SHA512 SelfTest Failed");
    }

    void testHAS160() throws KSXRuntimeException {
        HAS160 ksxHas160 = new HAS160();
        String message = "Hello World";
        byte[] sMsg = message.getBytes();

        ksxHas160._engineUpdate(sMsg, 0, sMsg.length);
        byte[] digest =  ksxHas160._engineDigest();

        byte[] testHas160 = Hex.parseHexaString("DCE2BBEF9406E70551980F3C21A1BD0A1AD5B5C6");
        if ( !Arrays.equals(testHas160, digest) ) throw new KSXRuntimeException("HAS160 SelfTest Failed");
    }

    void testSHA3_224() {
    	// A new instance per check keeps earlier updates out of this digest.
    	SHA3_224 md = new SHA3_224();
    	
    	// 32 hex digits give a 16-byte input; the expected value gives 28 bytes.
    	String message     = "8FD714D326AB1599B2AA6BD779152AE0";
    	String expectedMsg = "E9B1A99A0CD785A6A272C684C22A06E9D6B34527E3C08BB90BE493E7";
    	
    	testHash( md, message, expectedMsg );
    }
    
    void testSHA3_256() {
    	SHA3_256 md        = new SHA3_256();
    	// 54 hex digits give a 27-byte input, a length that is not a multiple of 4 or 8 bytes; the
    	// expected value gives 32 bytes.
    	String message     = "D4E1CE00EF43CFBFAA699AECB2DDD89F95852FF4CA8C66A5F2A0CA";
    	String expectedMsg = "8343285E746FE40D89972870EBAEF29178E107942D514096005F934FBD12299B";
    	    
    	testHash( md, message, expectedMsg );
    }
    
    void testSHA3_384() {
    	SHA3_384 md        = new SHA3_384();
    	String message     = "C63FC7C3C0E844255A25B5A1B7D684CCACD43ADB2C8F9563";
    	String expectedMsg = "8550884C2D19083C2CD6297D1E48D658EB1A2DD05A7D1F2F1D05C4798B39F94681905F6308E96C19E56F41F8D997B2F3";
    	    
    	testHash( md, message, expectedMsg );	
    }
    

    void testSHA3_512() {
    	SHA3_512 md        = new SHA3_512();
    	String message     = "2998E6DD493D28C8B0CA7732AD633E68A9DCCD0C0A145A0C578445D49C";
    	String expectedMsg = "AF449A2F499E7410B795F0AC8131146C7E320A056824A837D9AF7DC005AA1DB34A574CB028B82525525D0C5DE1C7AA60B65B62B0A43562A2929186E896B2C290";
    	    
    	testHash( md, message, expectedMsg );
	
	}

    /**
     * All six LSH checks hash the same 32-hex-digit input; only the class and the expected output
     * length differ (32, 28, 64, 48, 32 and 28 bytes in order).
     */
    void testLSH256_256() {
    	LSH256_256 md        = new LSH256_256();
    	String message     = "000102030405060708090A0B0C0D0E0F";
    	String expectedMsg = "408AE507F8F0AF0D3F6E0C2B78581AEFCE3E6A1780F28BA1CC6A0D7C39756D91";
    	    
    	testHash( md, message, expectedMsg );
	}

    void testLSH256_224() {
    	LSH256_224 md        = new LSH256_224();
    	String message     = "000102030405060708090A0B0C0D0E0F";
    	String expectedMsg = "7C6032979FD3633CB850680DF4B905D72B7C9FF476ADBDB9A9426D49";
    	    
    	testHash( md, message, expectedMsg );		
	}

    void testLSH512_512() {
    	LSH512_512 md        = new LSH512_512();
    	String message     = "000102030405060708090A0B0C0D0E0F";
    	String expectedMsg = "FC55851F2E216183DEEC0900EFE168204E9A014D4F4CDC12969BCE197C1938C5CB8D4024A3B37A31FEE97C422E1CC18C9E70C7A8F0FBFA5A6987230CFFED98EC";
    	    
    	testHash( md, message, expectedMsg );		
	}

    void testLSH512_384() {
    	LSH512_384 md        = new LSH512_384();
    	String message     = "000102030405060708090A0B0C0D0E0F";
    	String expectedMsg = "746CF3B794DF8BC2B0585D410A87C19BBB76C5F8C4D42917F3227B696B6C9DB7127AB3148EB941517BEB81C27A8DD25A";
    	    
    	testHash( md, message, expectedMsg );		
	}

    void testLSH512_256() {
    	LSH512_256 md        = new LSH512_256();
    	String message     = "000102030405060708090A0B0C0D0E0F";
    	String expectedMsg = "855996BD40152B86B106486AF9016DB1437D7AAEEA9028A3F89832A3F724DFE7";
    	    
    	testHash( md, message, expectedMsg );		
	}

    void testLSH512_224() {
    	LSH512_224 md        = new LSH512_224();
    	String message     = "000102030405060708090A0B0C0D0E0F";
    	String expectedMsg = "C60270DDB2829DCE62CB3AEEE9A0B5B9B364A32E8C93F77CAF369192";
    	    
    	testHash( md, message, expectedMsg );		
	}
    
    /**
     * Any Exception from a check, including a mismatch's KSXRuntimeException or a hex-parsing
     * failure, is replaced by one KSXRuntimeException with a generic message.
     */
    @Override
    public void selfTest()
    {
        // Checks run in the listed order, and the first one that throws stops the rest from
        // running.
        try {
            testSHA224();
            testSHA256();
            testSHA384();
            testSHA512();
            
            testSHA3_224();
            testSHA3_256();
            testSHA3_384();
            testSHA3_512();
            
            testLSH256_256();
            testLSH256_224();
            testLSH512_512();
            testLSH512_384();
            testLSH512_256();
            testLSH512_224();
            
        } catch (Exception e) { throw new KSXRuntimeException("Selftest of MessageDigest failed"); }
    }
}
