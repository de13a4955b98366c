/* Stand-in for the SDK's JCE-extension key factory engine base (outside code that can't be had): a java.security.KeyFactorySpi passing to the _engine methods. */
package com.lordara.cryptox;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

public abstract class KeyFactorySpi extends java.security.KeyFactorySpi {

	protected abstract PublicKey _engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException;

	protected abstract PrivateKey _engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException;

	protected abstract <T extends KeySpec> T _engineGetKeySpec(Key key, Class<T> keySpecClass) throws InvalidKeySpecException;

	protected abstract Key _engineTranslateKey(Key key) throws InvalidKeyException;

	@Override
	protected PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
		return _engineGeneratePublic(keySpec);
	}

	@Override
	protected PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
		return _engineGeneratePrivate(keySpec);
	}

	@Override
	protected <T extends KeySpec> T engineGetKeySpec(Key key, Class<T> keySpecClass) throws InvalidKeySpecException {
		return _engineGetKeySpec(key, keySpecClass);
	}

	@Override
	protected Key engineTranslateKey(Key key) throws InvalidKeyException {
		return _engineTranslateKey(key);
	}
}
