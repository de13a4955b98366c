/* Stand-in for the SDK's JCE-extension MAC engine base (outside code that can't be had): a javax.crypto.MacSpi whose engine methods pass to the _engine methods each engine implements. */
package com.lordara.cryptox;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

public abstract class MacSpi extends javax.crypto.MacSpi {

	protected abstract int _engineGetMacLength();

	protected abstract void _engineInit(Key key, AlgorithmParameterSpec params) throws InvalidKeyException, InvalidAlgorithmParameterException;

	protected abstract void _engineUpdate(byte b);

	protected abstract void _engineUpdate(byte[] input, int offset, int len);

	protected abstract byte[] _engineDoFinal();

	protected abstract void _engineReset();

	@Override
	public int engineGetMacLength() {
		return _engineGetMacLength();
	}

	@Override
	public void engineInit(Key key, AlgorithmParameterSpec params) throws InvalidKeyException, InvalidAlgorithmParameterException {
		_engineInit(key, params);
	}

	@Override
	public void engineUpdate(byte b) {
		_engineUpdate(b);
	}

	@Override
	public void engineUpdate(byte[] input, int offset, int len) {
		_engineUpdate(input, offset, len);
	}

	@Override
	public byte[] engineDoFinal() {
		return _engineDoFinal();
	}

	@Override
	public void engineReset() {
		_engineReset();
	}
}
