/*
 * Stand-in for the SDK's JCE-extension SecretKeyFactory (outside code that can't be had). A
 * password spec gives the SDK's PBEKey (a PKCS#12 PBEKeySpec16 as a BMPString, others as the
 * password's bytes); a key spec gives the same raw key under the factory's algorithm.
 */
package com.lordara.cryptox;

import com.lordara.cryptox.spec.SecretKeySpec;
import com.lordara.provider.crypto.spec.PBEKeySpec16;
import com.lordara.provider.pkcs.pkcs5.PBEKey;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

public class SecretKeyFactory {

	private final String algorithm;

	private SecretKeyFactory(String algorithm) {
		this.algorithm = algorithm;
	}

	public static SecretKeyFactory getInstance(String algorithm) throws NoSuchAlgorithmException {
		return new SecretKeyFactory(algorithm);
	}

	public static SecretKeyFactory getInstance(String algorithm, String provider) throws NoSuchAlgorithmException, NoSuchProviderException {
		Engines.provider(provider);
		return new SecretKeyFactory(algorithm);
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public SecretKey generateSecret(KeySpec spec) throws InvalidKeySpecException {
		if (spec instanceof PBEKeySpec16) {
			return new PBEKey(((PBEKeySpec16) spec).getEncodedPassword(), algorithm);
		}
		if (spec instanceof javax.crypto.spec.PBEKeySpec) {
			char[] p = ((javax.crypto.spec.PBEKeySpec) spec).getPassword();
			byte[] b = new String(p).getBytes(StandardCharsets.UTF_8);
			java.util.Arrays.fill(p, '\0');
			return new PBEKey(b, algorithm);
		}
		if (spec instanceof javax.crypto.SecretKey) {
			return new SecretKeySpec(((javax.crypto.SecretKey) spec).getEncoded(), algorithm);
		}
		if (spec instanceof javax.crypto.spec.SecretKeySpec) {
			return new SecretKeySpec(((javax.crypto.spec.SecretKeySpec) spec).getEncoded(), algorithm);
		}
		throw new InvalidKeySpecException("unsupported key spec: " + (spec == null ? null : spec.getClass().getName()));
	}
}
