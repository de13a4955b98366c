package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.spec.RC2ParameterSpec;
import com.lordara.provider.AutoJCE;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.pkcs12.PBKDFForPKCS12;
import com.lordara.provider.pkcs.pkcs5.PBEKey;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.PBEParameterSpec;

/**
 * RC2 wrapper for PKCS12
 *
 *
 */
public class PBEWithSHAAnd128BitRC2 extends RC2cbc {
	/**
	 * Constructor
	 */
	public PBEWithSHAAnd128BitRC2()
	throws NoSuchAlgorithmException, NoSuchPaddingException,
	NoSuchProviderException {
		super();
	}

	/**
	 * <code>EngineInit</code> with PBEParameterSpec
	 *
	 * @param mode Cipher Mode - ENCRYPT_MODE or DECRYPT_MODE
	 * @param key A PBEKey with password
	 * @param params PBEParameterSpec for this operation
	 * @param random Source of randomness
	 */
	public void engineInit(int mode, Key key,
	AlgorithmParameterSpec params, SecureRandom random)
	throws InvalidKeyException, InvalidAlgorithmParameterException {
		byte keyBytes [], ivBytes[];
		AlgorithmParameterSpec params2 = params;
		if (params instanceof javax.crypto.spec.PBEParameterSpec) {
			params2 = (AlgorithmParameterSpec)(AutoJCE.toJCEX(params));
		}
		try {
			PBKDFForPKCS12 pbkdf =
			                  new PBKDFForPKCS12();
			keyBytes = pbkdf.process((PBEKey)key, (com.lordara.cryptox.spec.PBEParameterSpec)params2, java.security.MessageDigest.getInstance("SHA1", LordaraProvider.NAME), 16, (byte)(1));
			ivBytes = pbkdf.process((PBEKey)key, (com.lordara.cryptox.spec.PBEParameterSpec)params2, java.security.MessageDigest.getInstance("SHA1", LordaraProvider.NAME), 8, (byte)(2));

		} catch (NoSuchAlgorithmException nae) {
			throw new InvalidAlgorithmParameterException("No SHA1");
		} catch (InvalidParameterException ipe) {
			throw new InvalidAlgorithmParameterException("No SHA1");
		} catch (NoSuchProviderException nsp) {
			throw new InvalidAlgorithmParameterException("No " + LordaraProvider.NAME);
		}
		try {
			super.engineSetPadding("PKCS5Padding");
		} catch (NoSuchPaddingException npp) {
			throw new InvalidAlgorithmParameterException("PKCS5Padding needed");
		}

		super.engineInit(mode,
			new RC2Key(keyBytes),
			new RC2ParameterSpec(128, ivBytes),
			random);
	}

	/**
	 * <code>EngineInit</code> without parameters. this interface can't be called.
	 *
	 * @param mode Cipher Mode - ENCRYPT_MODE or DECRYPT_MODE
	 * @param key A PBEKey with password
	 * @param random Source of randomness
	 * @exception InvalidKeyException PBEParameterSpec is needed
	 */
	public void engineInit(int mode, Key key, SecureRandom random)
	throws InvalidKeyException {
		throw new InvalidKeyException("PBEParameterSpec is needed");
	}

	/**
	 * <code>EngineInit</code> with AlgorithmParameters. This method can't be called.
	 *
	 * @param mode Cipher Mode - ENCRYPT_MODE or DECRYPT_MODE
	 * @param key A PBEKey with password
	 * @param params Params for this operation
	 * @param random Source of randomness
	 * @exception InvalidAlgorithmParameterException PBEParameterSpec is needed
	 */
	public void engineInit(
		int mode, Key key,
		AlgorithmParameters params, SecureRandom random)
	throws InvalidKeyException, InvalidAlgorithmParameterException {
		throw new InvalidAlgorithmParameterException("PBEParameterSpec is needed");
	}

	/**
	 * return keysize of this algorithm
	 *
	 * @return 128
	 */
	protected final int engineGetKeySize(Key key)
  	throws InvalidKeyException {
  	return 128;
	}
}
