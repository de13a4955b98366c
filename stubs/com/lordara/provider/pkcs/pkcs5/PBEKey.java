/*
 * Stand-in for the SDK's password key (outside code that can't be had): the password's bytes as
 * the key derivation takes them (plain text bytes for PKCS#5, a BMPString for PKCS#12), which
 * zeroize wipes.
 */
package com.lordara.provider.pkcs.pkcs5;

import com.lordara.cryptox.SecretKey;

public class PBEKey implements SecretKey {

	private static final long serialVersionUID = 1L;

	private final byte[] password;
	private final String algorithm;

	public PBEKey(byte[] password, String algorithm) {
		this.password = password.clone();
		this.algorithm = algorithm;
	}

	public byte[] getPassword() {
		return password.clone();
	}

	public void zeroize() {
		java.util.Arrays.fill(password, (byte) 0);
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
		return password.clone();
	}
}
