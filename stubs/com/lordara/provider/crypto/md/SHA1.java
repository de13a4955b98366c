/* Stand-in for the SDK provider's SHA-1 digest (outside code that can't be had); see DigestEngine. */
package com.lordara.provider.crypto.md;

public class SHA1 extends DigestEngine {

	public SHA1() {
		super("SHA-1");
	}
}
