/* Stand-in for the SDK's RSA-PSS parameters (outside code that can't be had): a salt length, or a given salt. */
package com.lordara.provider.crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

public class RSAPSSParameterSpec implements AlgorithmParameterSpec {

	private final int size;
	private final byte[] salt;

	public RSAPSSParameterSpec(int saltLength) {
		this.size = saltLength;
		this.salt = null;
	}

	public RSAPSSParameterSpec(byte[] salt) {
		this.size = salt.length;
		this.salt = salt.clone();
	}

	public int getSize() {
		return size;
	}

	public byte[] getSalt() {
		return salt == null ? null : salt.clone();
	}
}
