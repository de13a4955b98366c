/* Stand-in for the SDK provider's SHA3-384 digest (outside code that can't be had); see DigestEngine. */
package com.lordara.provider.crypto.md;

public class SHA3_384 extends SHA3 {

	public SHA3_384() {
		super("SHA3-384");
	}
}
