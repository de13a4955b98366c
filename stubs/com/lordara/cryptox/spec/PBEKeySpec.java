/* Stand-in for the SDK's JCE-extension password key spec (outside code that can't be had); it is a javax.crypto PBEKeySpec. */
package com.lordara.cryptox.spec;

public class PBEKeySpec extends javax.crypto.spec.PBEKeySpec {

	public PBEKeySpec(char[] password) {
		super(password);
	}
}
