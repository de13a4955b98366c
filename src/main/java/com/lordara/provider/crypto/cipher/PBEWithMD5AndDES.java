/*
 * Password-based DES-CBC cipher keyed from a password. engineInit runs PBKDF1 with MD5 to get 16
 * bytes, uses bytes 0 to 7 as the DES key and bytes 8 to 15 as the IV, forces PKCS5Padding, and
 * initializes the inherited DEScbc engine. From then on, the parent class does the encryption and
 * decryption. The AlgorithmParameters and no-parameter init forms always throw.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.provider.AutoJCE;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.pkcs.pkcs5.PBEKey;
import com.lordara.provider.pkcs.pkcs5.PBKDF1;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.PBEParameterSpec;

public class PBEWithMD5AndDES extends DEScbc {

	/**
	 * Adds no state; any exception comes from the DEScbc constructor.
	 */
	public PBEWithMD5AndDES() throws NoSuchAlgorithmException,
	    javax.crypto.NoSuchPaddingException, NoSuchProviderException {
	  super();
    }

	/**
	 * The key and IV buffers are fixed at 8 bytes each, the DES key and block size.
	 */
	public void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
	throws InvalidKeyException, InvalidAlgorithmParameterException {
		byte[] derLKey = new byte[8];
		byte[] derLIV = new byte[8];

		// Converts a standard javax PBEParameterSpec to the provider's own spec type; other types
		// are left unchanged.
		if (params instanceof PBEParameterSpec) {
			params = (AlgorithmParameterSpec) AutoJCE.toJCEX(params);
		}

		try {
			// These casts are not checked first, so a key that is not a PBEKey, or a spec of
			// another type, throws ClassCastException instead of a declared exception.
			PBEKey pwKey = (PBEKey)key;
			com.lordara.cryptox.spec.PBEParameterSpec param =
				(com.lordara.cryptox.spec.PBEParameterSpec)params;
			
			// md5
			MessageDigest md5 = MessageDigest.getInstance("MD5", LordaraProvider.NAME);

			// Asking for exactly 16 bytes gives key and IV with nothing left over, for example key
			// = bytes 0 to 7 and IV = bytes 8 to 15.
			byte[] derivedKey = new PBKDF1(pwKey, param, md5, 16).process();
			// split block
			System.arraycopy(derivedKey, 0, derLKey, 0, 8);
			System.arraycopy(derivedKey, 8, derLIV, 0, 8);

			// Clears the derived block once both halves have been copied out. This is skipped if
			// anything above throws.
			for (int i = 0; i < derivedKey.length; i++)
				derivedKey[i] = 0;

		} catch (NoSuchAlgorithmException nsae) {
			throw new InvalidAlgorithmParameterException("No MD5");
		} catch (java.security.InvalidParameterException ipe) {
			throw new InvalidAlgorithmParameterException("No MD2");
		} catch (NoSuchProviderException nope) {
			throw new InvalidAlgorithmParameterException("No " + LordaraProvider.NAME);
		}

		try {
			// Padding is reset to PKCS5Padding on every init, whatever the caller set before.
			engineSetPadding("PKCS5Padding");
		} catch (NoSuchPaddingException nspe) {
			throw new InvalidAlgorithmParameterException("PKCS5Padding needed");
		}

		com.lordara.cryptox.SecretKey skey = new DESKey(derLKey);
		com.lordara.cryptox.spec.IvParameterSpec ivParam =
			new com.lordara.cryptox.spec.IvParameterSpec(derLIV);

		// The parent DEScbc init receives the derived key and IV and handles opmode and random.
		super.engineInit(opmode, skey, ivParam, random);
	}

	/**
	 * Refused because a salt and iteration count are required.
	 */
	public void engineInit(int opmode, Key key, SecureRandom random)
	throws InvalidKeyException {
		throw new InvalidKeyException("PBEParameterSpec is needed");
	}

	public void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
	throws InvalidKeyException, InvalidAlgorithmParameterException {
		throw new InvalidAlgorithmParameterException("PBEParameterSpec is needed");
	}
}
