/* Stand-in for the SDK's PKCS#12 password key spec (outside code that can't be had): the password is taken as a BMPString (UTF-16BE with a closing zero char), as PKCS#12 derives keys from it. */
package com.lordara.provider.crypto.spec;

public class PBEKeySpec16 extends javax.crypto.spec.PBEKeySpec {

	public PBEKeySpec16(char[] password) {
		super(password);
	}

	/** The password as PKCS#12 uses it: UTF-16BE with two closing zero bytes. */
	public byte[] getEncodedPassword() {
		char[] p = getPassword();
		byte[] out = new byte[(p.length + 1) * 2];
		for (int i = 0; i < p.length; i++) {
			out[2 * i] = (byte) (p[i] >>> 8);
			out[2 * i + 1] = (byte) p[i];
		}
		java.util.Arrays.fill(p, '\0');
		return out;
	}
}
