/* Stand-in for the SDK's JCE-extension PBE parameters (outside code that can't be had); it is a javax.crypto PBEParameterSpec. */
package com.lordara.cryptox.spec;

public class PBEParameterSpec extends javax.crypto.spec.PBEParameterSpec {

	public PBEParameterSpec(byte[] salt, int iterationCount) {
		super(salt, iterationCount);
	}
}
