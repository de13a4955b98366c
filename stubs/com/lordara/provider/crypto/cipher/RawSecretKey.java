/* Part of the stand-in for the SDK's provider key classes: raw key bytes of one algorithm, which zeroize wipes. */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.SecretKey;

public abstract class RawSecretKey implements SecretKey {

	private static final long serialVersionUID = 1L;

	private final byte[] key;
	private final String algorithm;

	protected RawSecretKey(byte[] key, String algorithm) {
		this.key = key.clone();
		this.algorithm = algorithm;
	}

	public void zeroize() {
		java.util.Arrays.fill(key, (byte) 0);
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
}
