/* Stand-in for the SDK's JCE-extension signature base (outside code that can't be had): a java.security.Signature passing to the _engine methods. */
package com.lordara.cryptox;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;

public abstract class Signature extends java.security.Signature {

	protected Signature(String algorithm) {
		super(algorithm);
	}

	protected abstract void _engineInitVerify(PublicKey publicKey) throws InvalidKeyException;

	protected abstract void _engineInitSign(PrivateKey privateKey) throws InvalidKeyException;

	protected abstract void _engineUpdate(byte b) throws SignatureException;

	protected abstract void _engineUpdate(byte[] b, int off, int len) throws SignatureException;

	protected abstract byte[] _engineSign() throws SignatureException;

	protected abstract boolean _engineVerify(byte[] sigBytes) throws SignatureException;

	protected abstract void _engineSetParameter(String param, Object value) throws InvalidParameterException;

	protected abstract void _engineSetParameter(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException;

	protected abstract Object _engineGetParameter(String param) throws InvalidParameterException;

	@Override
	protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
		_engineInitVerify(publicKey);
	}

	@Override
	protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
		_engineInitSign(privateKey);
	}

	@Override
	protected void engineUpdate(byte b) throws SignatureException {
		_engineUpdate(b);
	}

	@Override
	protected void engineUpdate(byte[] b, int off, int len) throws SignatureException {
		_engineUpdate(b, off, len);
	}

	@Override
	protected byte[] engineSign() throws SignatureException {
		return _engineSign();
	}

	@Override
	protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
		return _engineVerify(sigBytes);
	}

	@Override
	@Deprecated
	protected void engineSetParameter(String param, Object value) throws InvalidParameterException {
		_engineSetParameter(param, value);
	}

	@Override
	protected void engineSetParameter(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
		_engineSetParameter(params);
	}

	@Override
	@Deprecated
	protected Object engineGetParameter(String param) throws InvalidParameterException {
		return _engineGetParameter(param);
	}
}
