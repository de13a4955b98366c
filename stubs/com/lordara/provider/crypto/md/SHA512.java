/* Stand-in for the SDK provider's SHA-512 digest (outside code that can't be had); see DigestEngine. */
package com.lordara.provider.crypto.md;

public class SHA512 extends DigestEngine {

	public SHA512() {
		super("SHA-512");
	}
}
