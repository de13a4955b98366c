/*
 * Stand-in for the SDK's JCE-extension cipher engine base (outside code that can't be had). It is
 * a javax.crypto.CipherSpi whose engine methods are public and pass to the _engine methods that
 * each engine implements, so both the JDK and the SDK's own Cipher can drive it.
 */
package com.lordara.cryptox;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

public abstract class CipherSpi extends javax.crypto.CipherSpi {

	protected abstract void _engineSetMode(String mode) throws NoSuchAlgorithmException;

	protected abstract void _engineSetPadding(String padding) throws NoSuchPaddingException;

	protected abstract void _engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException;

	protected abstract void _engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException;

	protected abstract void _engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException;

	protected abstract byte[] _engineUpdate(byte[] input, int offset, int len);

	protected abstract int _engineUpdate(byte[] input, int offset, int len, byte[] output, int outputOffset)
			throws javax.crypto.ShortBufferException;

	protected abstract byte[] _engineDoFinal(byte[] input, int offset, int len) throws IllegalBlockSizeException, BadPaddingException;

	protected abstract int _engineDoFinal(byte[] input, int offset, int len, byte[] output, int outputOffset)
			throws IllegalBlockSizeException, BadPaddingException, javax.crypto.ShortBufferException;

	protected abstract int _engineGetBlockSize();

	protected abstract byte[] _engineGetIV();

	protected abstract int _engineGetOutputSize(int inputLen);

	protected abstract AlgorithmParameters _engineGetParameters();

	@Override
	public void engineSetMode(String mode) throws NoSuchAlgorithmException {
		_engineSetMode(mode);
	}

	@Override
	public void engineSetPadding(String padding) throws javax.crypto.NoSuchPaddingException {
		_engineSetPadding(padding);
	}

	@Override
	public void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		_engineInit(opmode, key, params, random);
	}

	@Override
	public void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		_engineInit(opmode, key, params, random);
	}

	@Override
	public void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
		_engineInit(opmode, key, random);
	}

	@Override
	public byte[] engineUpdate(byte[] input, int offset, int len) {
		return _engineUpdate(input, offset, len);
	}

	@Override
	public int engineUpdate(byte[] input, int offset, int len, byte[] output, int outputOffset) throws javax.crypto.ShortBufferException {
		return _engineUpdate(input, offset, len, output, outputOffset);
	}

	@Override
	public byte[] engineDoFinal(byte[] input, int offset, int len)
			throws javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
		return _engineDoFinal(input, offset, len);
	}

	@Override
	public int engineDoFinal(byte[] input, int offset, int len, byte[] output, int outputOffset)
			throws javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
		return _engineDoFinal(input, offset, len, output, outputOffset);
	}

	@Override
	public int engineGetBlockSize() {
		return _engineGetBlockSize();
	}

	@Override
	public byte[] engineGetIV() {
		return _engineGetIV();
	}

	@Override
	public int engineGetOutputSize(int inputLen) {
		return _engineGetOutputSize(inputLen);
	}

	@Override
	public AlgorithmParameters engineGetParameters() {
		return _engineGetParameters();
	}
}
