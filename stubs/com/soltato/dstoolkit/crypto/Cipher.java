/* Stand-in for the toolkit's cipher (outside code that can't be had), over the JDK's Cipher (the provider chosen by DSToolkit.init when it has the algorithm). */
package com.soltato.dstoolkit.crypto;

import com.soltato.dstoolkit.DSToolkit;
import com.soltato.dstoolkit.exception.DSToolkitException;

import java.security.Key;

public class Cipher {

	public static final int ENCRYPT_MODE = javax.crypto.Cipher.ENCRYPT_MODE;
	public static final int DECRYPT_MODE = javax.crypto.Cipher.DECRYPT_MODE;

	private final javax.crypto.Cipher cipher;

	private Cipher(javax.crypto.Cipher cipher) {
		this.cipher = cipher;
	}

	public static Cipher getInstance(String algorithm) throws DSToolkitException {
		try {
			if (DSToolkit.getProvider() != null) {
				try {
					return new Cipher(javax.crypto.Cipher.getInstance(algorithm, DSToolkit.getProvider()));
				}
				catch (Exception notThere) {
					// the JDK's own below
				}
			}
			return new Cipher(javax.crypto.Cipher.getInstance(algorithm));
		}
		catch (Exception e) {
			throw new DSToolkitException("no such cipher: " + algorithm, e);
		}
	}

	public void init(int mode, Object key) throws DSToolkitException {
		Key k;
		if (key instanceof PublicKey) {
			k = ((PublicKey) key).getKey();
		}
		else if (key instanceof PrivateKey) {
			k = ((PrivateKey) key).getKey();
		}
		else {
			k = (Key) key;
		}
		try {
			cipher.init(mode, k);
		}
		catch (Exception e) {
			throw new DSToolkitException("cipher init failed: " + e.getMessage(), e);
		}
	}

	public byte[] doFinal(byte[] data) throws DSToolkitException {
		try {
			return cipher.doFinal(data);
		}
		catch (Exception e) {
			throw new DSToolkitException("cipher failed: " + e.getMessage(), e);
		}
	}
}
