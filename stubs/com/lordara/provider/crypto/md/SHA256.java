/* Stand-in for the SDK provider's SHA-256 digest (outside code that can't be had); see DigestEngine. */
package com.lordara.provider.crypto.md;

public class SHA256 extends DigestEngine {

	public SHA256() {
		super("SHA-256");
	}
}
