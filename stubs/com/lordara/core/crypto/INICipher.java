/*
 * Stand-in for the SDK's cipher facade (outside code that can't be had). Symmetric work runs
 * through the JDK, or Bouncy Castle for SEED, ARIA and the like; RSA through the JDK.
 * doPassword_decrypt opens blobs made with the SDK's built-in password key, which can't be had:
 * the stand-in holds an all-zero SEED key in its place, so the vendor's blobs do not open.
 */
package com.lordara.core.crypto;

import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.spec.SecretKeySpec;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.security.spec.MGF1ParameterSpec;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public class INICipher {

	private static final byte[] PASSWORD_KEY = new byte[16];
	private static final byte[] PASSWORD_IV = new byte[16];

	private final SecureRandom random = new SecureRandom();

	public SecretKey Symmetric_makeSessionKey(String keyAlgorithm) throws Exception {
		byte[] key = new byte[Algorithms.keyLength(keyAlgorithm)];
		random.nextBytes(key);
		return new SecretKeySpec(key, Algorithms.keyAlgorithm(keyAlgorithm));
	}

	/** The key is the leading bytes of the material, as many as the algorithm's key takes. */
	public SecretKey Symmetric_makeSessionKey(byte[] material, String keyAlgorithm) throws Exception {
		int len = Algorithms.keyLength(keyAlgorithm);
		if (material == null || material.length < len) {
			throw new java.security.InvalidKeyException("key material too short for " + keyAlgorithm + ": "
					+ (material == null ? 0 : material.length));
		}
		return new SecretKeySpec(material, 0, len, Algorithms.keyAlgorithm(keyAlgorithm));
	}

	public byte[] Symmetric_encrypt(Key key, byte[] iv, String transformation, byte[] data) throws Exception {
		return symmetric(Cipher.ENCRYPT_MODE, key.getEncoded(), iv, transformation, data);
	}

	public byte[] Symmetric_decrypt(Key key, byte[] iv, String transformation, byte[] data) throws Exception {
		return symmetric(Cipher.DECRYPT_MODE, key.getEncoded(), iv, transformation, data);
	}

	public byte[] Symmetric_encrypt(byte[] key, byte[] iv, String transformation, byte[] data) throws Exception {
		return symmetric(Cipher.ENCRYPT_MODE, key, iv, transformation, data);
	}

	public byte[] Symmetric_decrypt(byte[] key, byte[] iv, String transformation, byte[] data) throws Exception {
		return symmetric(Cipher.DECRYPT_MODE, key, iv, transformation, data);
	}

	public byte[] Symmetric_encrypt(byte[] key, byte[] iv, String transformation, String keyAlgorithm, byte[] data) throws Exception {
		return symmetric(Cipher.ENCRYPT_MODE, key, iv, transformation, data);
	}

	public byte[] Symmetric_decrypt(byte[] key, byte[] iv, String transformation, String keyAlgorithm, byte[] data) throws Exception {
		return symmetric(Cipher.DECRYPT_MODE, key, iv, transformation, data);
	}

	public byte[] Symmetric_encrypt(Key key, javax.crypto.spec.IvParameterSpec iv, String transformation, byte[] data) throws Exception {
		return symmetric(Cipher.ENCRYPT_MODE, key.getEncoded(), iv.getIV(), transformation, data);
	}

	public byte[] Symmetric_decrypt(Key key, javax.crypto.spec.IvParameterSpec iv, String transformation, byte[] data) throws Exception {
		return symmetric(Cipher.DECRYPT_MODE, key.getEncoded(), iv.getIV(), transformation, data);
	}

	public int getOutputSize(String transformation, Key key, byte[] iv, int inputSize) throws Exception {
		Cipher cipher = init(Cipher.ENCRYPT_MODE, key.getEncoded(), iv, transformation);
		return cipher.getOutputSize(inputSize);
	}

	public byte[] Asymmetric_encrypt(Key key, String transformation, byte[] data) throws Exception {
		return asymmetric(Cipher.ENCRYPT_MODE, key, transformation, null, data);
	}

	public byte[] Asymmetric_encrypt(X509Certificate cert, String transformation, byte[] data) throws Exception {
		return asymmetric(Cipher.ENCRYPT_MODE, cert.getPublicKey(), transformation, null, data);
	}

	public byte[] Asymmetric_encrypt(PublicKey key, String transformation, String hashAlgorithm, byte[] data) throws Exception {
		return asymmetric(Cipher.ENCRYPT_MODE, key, transformation, hashAlgorithm, data);
	}

	public byte[] Asymmetric_decrypt(Key key, String transformation, byte[] data) throws Exception {
		return asymmetric(Cipher.DECRYPT_MODE, key, transformation, null, data);
	}

	public byte[] Asymmetric_decrypt(PrivateKey key, String transformation, String hashAlgorithm, byte[] data) throws Exception {
		return asymmetric(Cipher.DECRYPT_MODE, key, transformation, hashAlgorithm, data);
	}

	public byte[] doPassword_decrypt(byte[] data, String transformation) throws Exception {
		return symmetric(Cipher.DECRYPT_MODE, PASSWORD_KEY, PASSWORD_IV, transformation, data);
	}

	private byte[] symmetric(int mode, byte[] key, byte[] iv, String transformation, byte[] data) throws Exception {
		return init(mode, key, iv, transformation).doFinal(data);
	}

	private static Cipher init(int mode, byte[] key, byte[] iv, String transformation) throws GeneralSecurityException {
		String t = Algorithms.transformation(transformation);
		String keyAlgorithm = Algorithms.keyAlgorithm(transformation);
		Cipher cipher = getCipher(t);
		javax.crypto.spec.SecretKeySpec k = new javax.crypto.spec.SecretKeySpec(key, keyAlgorithm);
		boolean ecb = t.toUpperCase(Locale.ROOT).contains("/ECB") || t.indexOf('/') < 0 && iv == null;
		if (ecb) {
			cipher.init(mode, k);
		}
		else {
			int block = cipher.getBlockSize();
			byte[] ivBytes = iv;
			if (iv != null && block > 0 && iv.length != block) {
				ivBytes = Arrays.copyOf(iv, block);
			}
			cipher.init(mode, k, new IvParameterSpec(ivBytes));
		}
		return cipher;
	}

	static Cipher getCipher(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException {
		try {
			return Cipher.getInstance(transformation);
		}
		catch (NoSuchAlgorithmException e) {
			return Cipher.getInstance(transformation, Algorithms.BC);
		}
	}

	private static byte[] asymmetric(int mode, Key key, String transformation, String hashAlgorithm, byte[] data) throws Exception {
		String t = transformation == null ? "RSA/ECB/PKCS1Padding" : transformation;
		Cipher cipher;
		String upper = t.toUpperCase(Locale.ROOT);
		if (upper.contains("OAEP")) {
			String md = Algorithms.oaepDigest(t);
			if (md == null) {
				md = Algorithms.digest(hashAlgorithm == null ? "SHA1" : hashAlgorithm);
			}
			cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
			OAEPParameterSpec spec = new OAEPParameterSpec(md, "MGF1", new MGF1ParameterSpec(md), PSource.PSpecified.DEFAULT);
			cipher.init(mode, key, spec);
		}
		else {
			cipher = Cipher.getInstance(t);
			cipher.init(mode, key);
		}
		return cipher.doFinal(data);
	}
}
