/*
 * Stand-in for the SDK's settings-password cipher (outside code that can't be had): the stored
 * text is Base64 of SEED/CBC/PKCS5Padding ciphertext under the given key and IV (their first 16
 * bytes).
 */
package com.lordara.inisafenet.util;

import com.lordara.core.crypto.INICipher;
import com.lordara.core.util.Base64Util;
import com.lordara.inisafenet.exception.INISAFENetException;

import java.util.Arrays;

public class Encrypt_pw {

	private static final String ALGORITHM = "SEED/CBC/PKCS5Padding";

	public byte[] decrypt(byte[] key, byte[] iv, byte[] data) throws INISAFENetException {
		try {
			return new INICipher().Symmetric_decrypt(Arrays.copyOf(key, 16), Arrays.copyOf(iv, 16), ALGORITHM, "SEED",
					Base64Util.decode(data));
		}
		catch (Exception e) {
			throw new INISAFENetException("password decrypt error", "2545", e);
		}
	}

	public byte[] encrypt(byte[] key, byte[] iv, byte[] data) throws INISAFENetException {
		try {
			return Base64Util.encode(new INICipher().Symmetric_encrypt(Arrays.copyOf(key, 16), Arrays.copyOf(iv, 16), ALGORITHM,
					"SEED", data), false);
		}
		catch (Exception e) {
			throw new INISAFENetException("password encrypt error", "2545", e);
		}
	}
}
