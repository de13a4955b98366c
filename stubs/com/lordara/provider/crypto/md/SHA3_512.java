/* Stand-in for the SDK provider's SHA3-512 digest (outside code that can't be had); see DigestEngine. */
package com.lordara.provider.crypto.md;

public class SHA3_512 extends SHA3 {

	public SHA3_512() {
		super("SHA3-512");
	}
}
