/* Stand-in for the SDK provider's MD5 digest (outside code that can't be had); see DigestEngine. */
package com.lordara.provider.crypto.md;

public class MD5 extends DigestEngine {

	public MD5() {
		super("MD5");
	}
}
