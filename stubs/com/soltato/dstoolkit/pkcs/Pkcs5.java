/*
 * Stand-in for the toolkit's private key file cipher (outside code that can't be had): PKCS#8
 * EncryptedPrivateKeyInfo under the Korean SEED PBE scheme, through the SDK key codec stand-in
 * (JDK and Bouncy Castle).
 */
package com.soltato.dstoolkit.pkcs;

import com.lordara.core.crypto.PrivateKeyCodec;
import com.soltato.dstoolkit.crypto.PrivateKey;
import com.soltato.dstoolkit.exception.DSToolkitException;

public class Pkcs5 {

	public PrivateKey decrypt(byte[] encrypted, String password) throws DSToolkitException {
		try {
			return new PrivateKey(PrivateKeyCodec.decode(encrypted, password));
		}
		catch (Exception e) {
			throw new DSToolkitException("private key decrypt failed: " + e.getMessage(), e);
		}
	}

	/** Only "SEED" is offered as the cipher. */
	public byte[] encrypt(PrivateKey key, String password, String cipher) throws DSToolkitException {
		if (!"SEED".equalsIgnoreCase(cipher)) {
			throw new DSToolkitException("unsupported cipher: " + cipher);
		}
		try {
			return PrivateKeyCodec.encrypt(key.getKey(), password.toCharArray());
		}
		catch (Exception e) {
			throw new DSToolkitException("private key encrypt failed: " + e.getMessage(), e);
		}
	}
}
