/* Stand-in for the SDK's JCE-extension key pair generator base (outside code that can't be had): a java.security.KeyPairGenerator passing to the _ methods. */
package com.lordara.cryptox;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

public abstract class KeyPairGenerator extends java.security.KeyPairGenerator {

	protected KeyPairGenerator(String algorithm) {
		super(algorithm);
	}

	protected abstract KeyPair _generateKeyPair();

	protected abstract void _initialize(int keySize, SecureRandom random);

	protected abstract void _initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException;

	@Override
	public KeyPair generateKeyPair() {
		return _generateKeyPair();
	}

	@Override
	public void initialize(int keySize, SecureRandom random) {
		_initialize(keySize, random);
	}

	@Override
	public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
		_initialize(params, random);
	}
}
