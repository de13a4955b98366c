/*
 * Stand-in for the FIDO SDK's key manager (outside code that can't be had). The Android key
 * store it uses is a device: here it is an in-memory store of AES keys by alias, with the same
 * calls. The user keys are 2048-bit RSA pairs from the JDK.
 */
package com.lordara.fido.utils;

import android.content.Context;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public final class KeyManager {

	private static final Map<String, SecretKey> KEYS = new HashMap<String, SecretKey>();
	private static boolean keyInvalidated = false;

	private KeyManager() {
	}

	/** [0] the public key, [1] the private key; null when no pair can be made. */
	public static Object[] rsaKeyGenerator() {
		try {
			KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
			kpg.initialize(2048);
			KeyPair kp = kpg.generateKeyPair();
			return new Object[] {kp.getPublic(), kp.getPrivate()};
		}
		catch (java.security.NoSuchAlgorithmException e) {
			return null;
		}
	}

	/** An X.509 SubjectPublicKeyInfo is already DER; it is returned as is. */
	public static byte[] getDERPublicKey(byte[] encodedPublicKey) {
		return encodedPublicKey.clone();
	}

	public static synchronized boolean keystoreContainsAlias(String alias) {
		return KEYS.containsKey(alias);
	}

	public static synchronized SecretKey keystoreGetSecretKey(String alias) {
		return KEYS.get(alias);
	}

	/** The alias's AES key (made when missing) in an encrypting cipher. */
	public static synchronized Cipher keystoreGetEncryptCipher(Context context, String alias, byte[] iv, boolean userAuthenticated)
			throws Exception {
		if (keyInvalidated) {
			throw new InvalidAlgorithmParameterException("the key was invalidated");
		}
		SecretKey key = KEYS.get(alias);
		if (key == null) {
			KeyGenerator kg = KeyGenerator.getInstance("AES");
			kg.init(256);
			key = kg.generateKey();
			KEYS.put(alias, key);
		}
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
		return c;
	}

	public static synchronized Cipher keystoreGetDecryptCipher(Context context, String alias, byte[] iv, boolean userAuthenticated)
			throws Exception {
		if (keyInvalidated) {
			throw new InvalidAlgorithmParameterException("the key was invalidated");
		}
		SecretKey key = KEYS.get(alias);
		if (key == null) {
			throw new InvalidKeyException("no key under " + alias);
		}
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
		return c;
	}

	public static synchronized void keystoreDelete(String alias) {
		KEYS.remove(alias);
	}

	/** Deletes the alias only when it was made by the current command (isNew). */
	public static synchronized void keystoreDelete(Context context, boolean isNew, String alias) {
		if (isNew) {
			KEYS.remove(alias);
		}
	}

	public static synchronized void setKeyInvalidated(Context context, boolean invalidated) {
		keyInvalidated = invalidated;
	}
}
