/*
 * Part of the stand-in for the SDK's JCE extension: finds the engine class for a type and an
 * algorithm in a provider's table (following "Alg.Alias." entries), or among the SDK's own PBE
 * cipher classes, the way the SDK's getInstance methods do.
 */
package com.lordara.cryptox;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.Security;

final class Engines {

	private Engines() {
	}

	/** The SDK's provider, registered (without its power-up test) when it is not yet, as the SDK's lookups do. */
	static Provider sdkProvider() {
		Provider p = Security.getProvider(com.lordara.provider.crypto.LordaraProvider.NAME);
		if (p == null) {
			com.lordara.provider.crypto.LordaraProvider.addAsProvider(false, false);
			p = Security.getProvider(com.lordara.provider.crypto.LordaraProvider.NAME);
		}
		return p;
	}

	static Provider provider(String name) throws NoSuchProviderException {
		if (com.lordara.provider.crypto.LordaraProvider.NAME.equals(name)) {
			sdkProvider();
		}
		Provider p = Security.getProvider(name);
		if (p == null) {
			throw new NoSuchProviderException("no such provider: " + name);
		}
		return p;
	}

	/** The class name registered for type.algorithm in the provider, or null. */
	static String lookup(Provider p, String type, String algorithm) {
		String key = type + "." + algorithm;
		for (int i = 0; i < 8; i++) {
			String v = p.getProperty(key);
			if (v != null) {
				return v;
			}
			String alias = p.getProperty("Alg.Alias." + key);
			if (alias == null) {
				return null;
			}
			key = type + "." + alias;
		}
		return null;
	}

	/** A new instance of the named class when it is of the wanted kind, or null. */
	static <T> T instance(String className, Class<T> kind) throws NoSuchAlgorithmException {
		if (className == null) {
			return null;
		}
		Class<?> c;
		try {
			c = Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			return null;
		}
		if (!kind.isAssignableFrom(c)) {
			return null;
		}
		try {
			return kind.cast(c.getDeclaredConstructor().newInstance());
		}
		catch (ReflectiveOperationException e) {
			throw new NoSuchAlgorithmException("cannot create " + className + ": " + e);
		}
	}

	/** The SDK's own engine for a cipher name: its provider table when registered, else its PBE cipher classes. */
	static CipherSpi sdkCipher(String algorithm) throws NoSuchAlgorithmException {
		Provider p = sdkProvider();
		if (p != null) {
			CipherSpi spi = instance(lookup(p, "Cipher", algorithm), CipherSpi.class);
			if (spi != null) {
				return spi;
			}
		}
		if (algorithm.matches("[A-Za-z0-9]+")) {
			return instance("com.lordara.provider.crypto.cipher." + algorithm, CipherSpi.class);
		}
		return null;
	}
}
