/*
 * Stand-in for the SDK's key-handle envelope (outside code that can't be had): "LKS1" followed by
 * AES-CBC ciphertext under the authenticator's key-handle key and IV (the native library
 * stand-in's). Handles without the mark are the key store's own.
 */
package com.lordara.keystore;

import android.content.Context;

import com.lordara.fido.jni.JniIniSafeFido;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class KeyStore {

	private static final byte[] MARK = {'L', 'K', 'S', '1'};

	public static boolean isEncrypted(byte[] keyHandle) {
		return keyHandle != null && keyHandle.length > MARK.length && Arrays.equals(MARK, Arrays.copyOf(keyHandle, MARK.length));
	}

	private static Cipher cipher(int mode) throws Exception {
		JniIniSafeFido fido = new JniIniSafeFido();
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(mode, new SecretKeySpec(fido.getAuthenticatorRawKeyHandleKey(), "AES"), new IvParameterSpec(fido.getAuthenticatorRawKeyHandleIV()));
		return c;
	}

	public static byte[] encrypt(Context context, byte[] data) throws Exception {
		byte[] body = cipher(Cipher.ENCRYPT_MODE).doFinal(data);
		byte[] out = Arrays.copyOf(MARK, MARK.length + body.length);
		System.arraycopy(body, 0, out, MARK.length, body.length);
		return out;
	}

	public static byte[] decrypt(Context context, byte[] keyHandle) throws Exception {
		return cipher(Cipher.DECRYPT_MODE).doFinal(Arrays.copyOfRange(keyHandle, MARK.length, keyHandle.length));
	}
}
