/* Stand-in for the SDK provider's SHA3-224 digest (outside code that can't be had); see DigestEngine. */
package com.lordara.provider.crypto.md;

public class SHA3_224 extends SHA3 {

	public SHA3_224() {
		super("SHA3-224");
	}
}
