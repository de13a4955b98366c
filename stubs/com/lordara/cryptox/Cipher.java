/*
 * Stand-in for the SDK's JCE-extension Cipher (outside code that can't be had). It drives one of
 * the SDK's own engines (a cryptox CipherSpi found in the provider's table or among the SDK's PBE
 * ciphers), or else a JDK / Bouncy Castle cipher of the same name.
 */
package com.lordara.cryptox;

import com.lordara.core.crypto.Algorithms;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

public class Cipher {

	public static final int ENCRYPT_MODE = 1;
	public static final int DECRYPT_MODE = 2;

	private final CipherSpi spi;
	private final javax.crypto.Cipher jce;
	private final String algorithm;

	private Cipher(CipherSpi spi, javax.crypto.Cipher jce, String algorithm) {
		this.spi = spi;
		this.jce = jce;
		this.algorithm = algorithm;
	}

	/**
	 * Unlike javax.crypto.Cipher, which splits a transformation such as "AES/CBC/PKCS5Padding" and
	 * calls engineSetMode and engineSetPadding, this stub looks up the whole string in the SDK
	 * table and never calls either method on an SDK engine.
	 */
	public static Cipher getInstance(String algorithm) throws NoSuchAlgorithmException, javax.crypto.NoSuchPaddingException {
		CipherSpi spi = Engines.sdkCipher(algorithm);
		if (spi != null) {
			return new Cipher(spi, null, algorithm);
		}
		try {
			return new Cipher(null, javax.crypto.Cipher.getInstance(algorithm), algorithm);
		}
		catch (NoSuchAlgorithmException e) {
			return new Cipher(null, javax.crypto.Cipher.getInstance(algorithm, Algorithms.BC), algorithm);
		}
	}

	public static Cipher getInstance(String algorithm, String provider)
			throws NoSuchAlgorithmException, NoSuchProviderException, javax.crypto.NoSuchPaddingException {
		Provider p = Engines.provider(provider);
		String className = Engines.lookup(p, "Cipher", algorithm);
		CipherSpi spi = Engines.instance(className, CipherSpi.class);
		if (spi != null) {
			return new Cipher(spi, null, algorithm);
		}
		return new Cipher(null, javax.crypto.Cipher.getInstance(algorithm, p), algorithm);
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public void init(int opmode, Key key) throws InvalidKeyException {
		init(opmode, key, new SecureRandom());
	}

	public void init(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
		if (spi != null) {
			spi.engineInit(opmode, key, random);
		}
		else {
			jce.init(opmode, key, random);
		}
	}

	public void init(int opmode, Key key, AlgorithmParameterSpec params) throws InvalidKeyException, InvalidAlgorithmParameterException {
		init(opmode, key, params, new SecureRandom());
	}

	public void init(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		if (spi != null) {
			spi.engineInit(opmode, key, params, random);
		}
		else {
			jce.init(opmode, key, params, random);
		}
	}

	public void init(int opmode, Key key, AlgorithmParameters params) throws InvalidKeyException, InvalidAlgorithmParameterException {
		init(opmode, key, params, new SecureRandom());
	}

	public void init(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		if (spi != null) {
			if (params == null) {
				spi.engineInit(opmode, key, random);
			}
			else {
				spi.engineInit(opmode, key, params, random);
			}
		}
		else if (params == null) {
			jce.init(opmode, key, random);
		}
		else {
			jce.init(opmode, key, params, random);
		}
	}

	public byte[] update(byte[] input) {
		return update(input, 0, input.length);
	}

	public byte[] update(byte[] input, int offset, int len) {
		// On an SDK engine this stub makes no state check, whereas javax.crypto.Cipher throws
		// IllegalStateException when update or doFinal comes before init.
		return spi != null ? spi.engineUpdate(input, offset, len) : jce.update(input, offset, len);
	}

	public int update(byte[] input, int offset, int len, byte[] output, int outputOffset) throws ShortBufferException {
		try {
			return spi != null ? spi.engineUpdate(input, offset, len, output, outputOffset) : jce.update(input, offset, len, output, outputOffset);
		}
		catch (javax.crypto.ShortBufferException e) {
			throw new ShortBufferException(e.getMessage());
		}
	}

	public byte[] doFinal() throws IllegalBlockSizeException, BadPaddingException {
		return doFinal(new byte[0], 0, 0);
	}

	public byte[] doFinal(byte[] input) throws IllegalBlockSizeException, BadPaddingException {
		return doFinal(input, 0, input.length);
	}

	public byte[] doFinal(byte[] input, int offset, int len) throws IllegalBlockSizeException, BadPaddingException {
		try {
			return spi != null ? spi.engineDoFinal(input, offset, len) : jce.doFinal(input, offset, len);
		}
		catch (javax.crypto.BadPaddingException e) {
			throw e instanceof BadPaddingException ? (BadPaddingException) e : new BadPaddingException(e.getMessage());
		}
		catch (javax.crypto.IllegalBlockSizeException e) {
			throw e instanceof IllegalBlockSizeException ? (IllegalBlockSizeException) e : new IllegalBlockSizeException(e.getMessage());
		}
	}

	public int doFinal(byte[] input, int offset, int len, byte[] output, int outputOffset)
			throws IllegalBlockSizeException, BadPaddingException, ShortBufferException {
		try {
			return spi != null ? spi.engineDoFinal(input, offset, len, output, outputOffset) : jce.doFinal(input, offset, len, output, outputOffset);
		}
		catch (javax.crypto.ShortBufferException e) {
			throw e instanceof ShortBufferException ? (ShortBufferException) e : new ShortBufferException(e.getMessage());
		}
		catch (javax.crypto.BadPaddingException e) {
			throw e instanceof BadPaddingException ? (BadPaddingException) e : new BadPaddingException(e.getMessage());
		}
		catch (javax.crypto.IllegalBlockSizeException e) {
			throw e instanceof IllegalBlockSizeException ? (IllegalBlockSizeException) e : new IllegalBlockSizeException(e.getMessage());
		}
	}

	public int getBlockSize() {
		return spi != null ? spi.engineGetBlockSize() : jce.getBlockSize();
	}

	public byte[] getIV() {
		return spi != null ? spi.engineGetIV() : jce.getIV();
	}

	public int getOutputSize(int inputLen) {
		return spi != null ? spi.engineGetOutputSize(inputLen) : jce.getOutputSize(inputLen);
	}

	public AlgorithmParameters getParameters() {
		return spi != null ? spi.engineGetParameters() : jce.getParameters();
	}
}
