// Stand-in for the missing DES helper of the USIM chip SDK, on the JDK's ciphers. A key of 24
// characters or more is a triple DES (DESede) key of its first 24, a shorter one a single DES
// key of its first 8; the IV is the first 8 characters of iv. Key and IV characters are taken as
// single bytes (ISO-8859-1), the text as UTF-8. CBC with PKCS#5 padding; the result is upper-case
// hex, so it can stand in a URL as it is.
package com.mideren.zalbenix.support;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class MideRenDESUtil {

	public static String encrypt(String plain, String key, String iv) throws Exception {
		byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder(encrypted.length * 2);
		for (byte b : encrypted) sb.append(String.format("%02X", b & 0xFF));
		return sb.toString();
	}

	/**
	 * Takes the hex text encrypt gives and returns the text.
	 */
	public static String decrypt(String hex, String key, String iv) throws Exception {
		String data = hex.trim();
		byte[] encrypted = new byte[data.length() / 2];
		for (int i = 0; i < encrypted.length; i++) encrypted[i] = (byte) Integer.parseInt(data.substring(i * 2, i * 2 + 2), 16);
		return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(encrypted), StandardCharsets.UTF_8);
	}

	private static Cipher cipher(int mode, String key, String iv) throws Exception {
		byte[] keyBytes = key.getBytes(StandardCharsets.ISO_8859_1);
		byte[] ivBytes = Arrays.copyOf(iv.getBytes(StandardCharsets.ISO_8859_1), 8);
		Cipher cipher;
		if (keyBytes.length >= 24) {
			cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
			cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(Arrays.copyOf(keyBytes, 24))),
					new IvParameterSpec(ivBytes));
		} else {
			if (keyBytes.length < 8) throw new IllegalArgumentException("DES key shorter than 8 bytes");
			cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(Arrays.copyOf(keyBytes, 8))),
					new IvParameterSpec(ivBytes));
		}
		return cipher;
	}
}
