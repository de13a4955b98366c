/* Stand-in for the SDK provider's SHA-224 digest (outside code that can't be had); see DigestEngine. */
package com.lordara.provider.crypto.md;

public class SHA224 extends DigestEngine {

	public SHA224() {
		super("SHA-224");
	}
}
