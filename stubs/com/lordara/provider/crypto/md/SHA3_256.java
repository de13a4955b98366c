/* Stand-in for the SDK provider's SHA3-256 digest (outside code that can't be had); see DigestEngine. */
package com.lordara.provider.crypto.md;

public class SHA3_256 extends SHA3 {

	public SHA3_256() {
		super("SHA3-256");
	}
}
