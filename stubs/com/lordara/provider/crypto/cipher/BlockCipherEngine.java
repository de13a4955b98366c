/*
 * Part of the stand-in for the SDK's provider (outside code that can't be had): a block cipher
 * engine of the SDK's kind (a cryptox CipherSpi) over the JDK's cipher of that name, or Bouncy
 * Castle's (SEED, ARIA). The padding is PKCS5Padding unless set.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.core.crypto.Algorithms;
import com.lordara.cryptox.BadPaddingException;
import com.lordara.cryptox.CipherSpi;
import com.lordara.cryptox.IllegalBlockSizeException;
import com.lordara.cryptox.NoSuchPaddingException;

import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public abstract class BlockCipherEngine extends CipherSpi {

	private final String algorithm;
	private String mode;
	private String padding = "PKCS5Padding";
	private Cipher cipher;

	protected BlockCipherEngine(String algorithm, String mode) {
		this.algorithm = algorithm;
		this.mode = mode;
	}

	private Cipher newCipher() throws GeneralSecurityException {
		String t = algorithm + "/" + mode + "/" + padding;
		for (java.security.Provider p : java.security.Security.getProviders()) {
			if (p.getName().equals(com.lordara.provider.crypto.LordaraProvider.NAME)) {
				continue;
			}
			try {
				return Cipher.getInstance(t, p);
			}
			catch (GeneralSecurityException notHere) {
				// next provider
			}
		}
		return Cipher.getInstance(t, Algorithms.BC);
	}

	private SecretKeySpec key(Key key) throws InvalidKeyException {
		byte[] k = key == null ? null : key.getEncoded();
		if (k == null) {
			throw new InvalidKeyException("no key bytes");
		}
		return new SecretKeySpec(k, algorithm);
	}

	@Override
	protected void _engineSetMode(String mode) throws NoSuchAlgorithmException {
		this.mode = mode;
	}

	@Override
	protected void _engineSetPadding(String padding) throws NoSuchPaddingException {
		this.padding = padding;
	}

	@Override
	protected void _engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		try {
			cipher = newCipher();
		}
		catch (GeneralSecurityException e) {
			throw new InvalidAlgorithmParameterException(e.toString());
		}
		if (params == null) {
			cipher.init(opmode, key(key), random);
		}
		else {
			cipher.init(opmode, key(key), params, random);
		}
	}

	@Override
	protected void _engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		try {
			cipher = newCipher();
		}
		catch (GeneralSecurityException e) {
			throw new InvalidAlgorithmParameterException(e.toString());
		}
		cipher.init(opmode, key(key), params, random);
	}

	@Override
	protected void _engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
		try {
			cipher = newCipher();
		}
		catch (GeneralSecurityException e) {
			throw new InvalidKeyException(e.toString());
		}
		cipher.init(opmode, key(key), random);
	}

	@Override
	protected byte[] _engineUpdate(byte[] input, int offset, int len) {
		return cipher.update(input, offset, len);
	}

	@Override
	protected int _engineUpdate(byte[] input, int offset, int len, byte[] output, int outputOffset) throws javax.crypto.ShortBufferException {
		return cipher.update(input, offset, len, output, outputOffset);
	}

	@Override
	protected byte[] _engineDoFinal(byte[] input, int offset, int len) throws IllegalBlockSizeException, BadPaddingException {
		try {
			return cipher.doFinal(input, offset, len);
		}
		catch (javax.crypto.BadPaddingException e) {
			throw new BadPaddingException(e.getMessage());
		}
		catch (javax.crypto.IllegalBlockSizeException e) {
			throw new IllegalBlockSizeException(e.getMessage());
		}
	}

	@Override
	protected int _engineDoFinal(byte[] input, int offset, int len, byte[] output, int outputOffset)
			throws IllegalBlockSizeException, BadPaddingException, javax.crypto.ShortBufferException {
		try {
			return cipher.doFinal(input, offset, len, output, outputOffset);
		}
		catch (javax.crypto.BadPaddingException e) {
			throw new BadPaddingException(e.getMessage());
		}
		catch (javax.crypto.IllegalBlockSizeException e) {
			throw new IllegalBlockSizeException(e.getMessage());
		}
	}

	@Override
	protected int _engineGetBlockSize() {
		return cipher != null ? cipher.getBlockSize() : algorithm.startsWith("DES") || algorithm.equals("RC2") ? 8 : 16;
	}

	@Override
	protected byte[] _engineGetIV() {
		return cipher == null ? null : cipher.getIV();
	}

	@Override
	protected int _engineGetOutputSize(int inputLen) {
		return cipher.getOutputSize(inputLen);
	}

	@Override
	protected AlgorithmParameters _engineGetParameters() {
		return cipher == null ? null : cipher.getParameters();
	}
}
