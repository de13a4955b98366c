/* Stand-in for the FIDO SDK's crypto helper (outside code that can't be had): SHA-256, AES-CBC, password-encrypted PKCS#8 and RSA PKCS#1 v1.5 signing through the JDK. */
package com.lordara.fido.utils;

import com.lordara.core.crypto.PrivateKeyCodec;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public final class Crypto {

	private Crypto() {
	}

	public static byte[] hash(byte[] data) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(data);
		}
		catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static byte[] decrypt(SecretKey key, byte[] iv, byte[] data) throws Exception {
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
		return c.doFinal(data);
	}

	public static byte[] encrypt(SecretKey key, byte[] iv, byte[] data) throws Exception {
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
		return c.doFinal(data);
	}

	/** A password-encrypted PKCS#8 key to its plain PKCS#8 encoding. */
	public static byte[] decryptPrivateKey(byte[] encrypted, char[] password) throws Exception {
		return PrivateKeyCodec.decrypt(encrypted, password);
	}

	public static byte[] pkcs1Sign(byte[] pkcs8PrivateKey, byte[] data, String assertionScheme) throws Exception {
		PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(pkcs8PrivateKey));
		Signature s = Signature.getInstance("SHA256withRSA");
		s.initSign(key);
		s.update(data);
		return s.sign();
	}
}
