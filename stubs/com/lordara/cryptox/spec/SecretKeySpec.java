/* Stand-in for the SDK's JCE-extension secret key spec (outside code that can't be had): raw key bytes and an algorithm name. */
package com.lordara.cryptox.spec;

import com.lordara.cryptox.SecretKey;

import java.security.MessageDigest;
import java.security.spec.KeySpec;

public class SecretKeySpec implements KeySpec, SecretKey {

	private static final long serialVersionUID = 1L;

	private final byte[] key;
	private final String algorithm;

	public SecretKeySpec(byte[] key, String algorithm) {
		this(key, 0, key.length, algorithm);
	}

	public SecretKeySpec(byte[] key, int offset, int len, String algorithm) {
		if (key == null || algorithm == null) {
			throw new IllegalArgumentException("Missing argument");
		}
		this.key = new byte[len];
		System.arraycopy(key, offset, this.key, 0, len);
		this.algorithm = algorithm;
	}

	@Override
	public String getAlgorithm() {
		return algorithm;
	}

	@Override
	public String getFormat() {
		return "RAW";
	}

	@Override
	public byte[] getEncoded() {
		return key.clone();
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof javax.crypto.SecretKey)) {
			return false;
		}
		javax.crypto.SecretKey other = (javax.crypto.SecretKey) o;
		return algorithm.equalsIgnoreCase(other.getAlgorithm()) && MessageDigest.isEqual(key, other.getEncoded());
	}

	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(key) ^ algorithm.toLowerCase().hashCode();
	}
}
