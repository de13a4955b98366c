/*
 * Static wrappers over INICipher's symmetric encrypt and decrypt. Shorter overloads fill in a
 * default transformation and the default seed, then fall through to the four-argument byte-key
 * form, which also derives the key algorithm name. The Key overloads pass the key object and
 * transformation straight to INICipher.
 */
package com.lordara.inisafenet.util;

import com.lordara.core.crypto.INICipher;

import java.security.Key;

public class AESCipher {
	/**
	 * Default seed, converted with the platform charset, used by the two- and three-argument
	 * overloads.
	 */
	private static String defaultSeed = "INISAFE NETWORK.";
	
	public static final byte[] decrypt(byte data[], Key key, String algorithm, byte seed[]) throws Exception {
		INICipher cipher = new INICipher();
		return cipher.Symmetric_decrypt(key, seed, algorithm, data);
	}
	public static final byte[] decrypt(byte data[], byte key[]) throws Exception {
		return decrypt(data, key, "Rijndael/OFBISO/NoPadding");
	}
	public static final byte[] decrypt(byte data[], byte key[], String algorithm) throws Exception {
		return decrypt(data, key, algorithm, defaultSeed.getBytes());
	}
	public static final byte[] decrypt(byte data[], byte key[], String algorithm, byte seed[]) throws Exception {
		INICipher cipher = new INICipher();
		String keyAlgorithm = algorithm;
		int intPos = 0;
		// The key algorithm is the text before the first slash, e.g. "Rijndael/OFBISO/NoPadding"
		// gives "Rijndael"; a name with no slash is used whole.
		if ((intPos = algorithm.indexOf("/")) >= 0) {
			keyAlgorithm = algorithm.substring(0, intPos);
		}
		return cipher.Symmetric_decrypt(key, seed, algorithm, keyAlgorithm, data);
	}
	
	public static final byte[] encrypt(byte data[], Key key, String algorithm, byte seed[]) throws Exception {
		INICipher cipher = new INICipher();
		return cipher.Symmetric_encrypt(key, seed, algorithm, data);
	}
	public static final byte[] encrypt(byte data[], byte key[]) throws Exception {
		return encrypt(data, key, "Rijndael/OFBISO/NoPadding");
	}
	public static final byte[] encrypt(byte data[], byte key[], String algorithm) throws Exception {
		return encrypt(data, key, algorithm, defaultSeed.getBytes());
	}
	public static final byte[] encrypt(byte data[], byte key[], String algorithm, byte seed[]) throws Exception {
		INICipher cipher = new INICipher();
		String keyAlgorithm = algorithm;
		int intPos = 0;
		// Same split as in decrypt, so both directions hand INICipher the same key algorithm for a
		// given transformation.
		if ((intPos = algorithm.indexOf("/")) >= 0) {
			keyAlgorithm = algorithm.substring(0, intPos);
		}
		return cipher.Symmetric_encrypt(key, seed, algorithm, keyAlgorithm, data);
	}
}
