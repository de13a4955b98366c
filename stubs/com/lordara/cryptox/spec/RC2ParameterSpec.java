/* Stand-in for the SDK's JCE-extension RC2 parameters (outside code that can't be had); it is a javax.crypto RC2ParameterSpec. */
package com.lordara.cryptox.spec;

public class RC2ParameterSpec extends javax.crypto.spec.RC2ParameterSpec {

	public RC2ParameterSpec(int effectiveKeyBits, byte[] iv) {
		super(effectiveKeyBits, iv);
	}
}
