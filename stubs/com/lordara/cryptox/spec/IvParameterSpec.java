/* Stand-in for the SDK's JCE-extension IV spec (outside code that can't be had); it is a javax.crypto IvParameterSpec. */
package com.lordara.cryptox.spec;

public class IvParameterSpec extends javax.crypto.spec.IvParameterSpec {

	public IvParameterSpec(byte[] iv) {
		super(iv);
	}
}
