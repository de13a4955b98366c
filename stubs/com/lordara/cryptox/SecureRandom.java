/*
 * Stand-in for the SDK's JCE-extension SecureRandom (outside code that can't be had): the SDK's
 * DRBG names (HASHDRBGSHA256, ...) give a Hash_DRBG of that hash (NIST SP 800-90A, Bouncy
 * Castle) seeded from the JDK's SecureRandom; zeroize drops its state.
 */
package com.lordara.cryptox;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA224Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA384Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.prng.SP800SecureRandomBuilder;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

public class SecureRandom extends java.security.SecureRandom implements Zeroizable {

	private static final long serialVersionUID = 1L;

	private transient java.security.SecureRandom drbg;

	private SecureRandom(java.security.SecureRandom drbg) {
		this.drbg = drbg;
	}

	public static SecureRandom getInstance(String algorithm, String provider) throws NoSuchAlgorithmException, NoSuchProviderException {
		Engines.provider(provider);
		return getInstance(algorithm);
	}

	public static SecureRandom getInstance(String algorithm) throws NoSuchAlgorithmException {
		String a = algorithm.toUpperCase().replace("-", "");
		Digest d;
		if (a.equals("HASHDRBG") || a.endsWith("SHA256")) {
			d = new SHA256Digest();
		}
		else if (a.endsWith("SHA224")) {
			d = new SHA224Digest();
		}
		else if (a.endsWith("SHA384")) {
			d = new SHA384Digest();
		}
		else if (a.endsWith("SHA512")) {
			d = new SHA512Digest();
		}
		else {
			throw new NoSuchAlgorithmException(algorithm);
		}
		java.security.SecureRandom seed = new java.security.SecureRandom();
		return new SecureRandom(new SP800SecureRandomBuilder(seed, true).buildHash(d, seed.generateSeed(32), false));
	}

	@Override
	public void nextBytes(byte[] bytes) {
		if (drbg == null) {
			throw new KSXRuntimeException("the random generator was zeroized");
		}
		drbg.nextBytes(bytes);
	}

	@Override
	public void setSeed(long seed) {
		// the DRBG reseeds itself
	}

	public void zeroize() {
		drbg = null;
	}
}
