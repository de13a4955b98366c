/* Stand-in for the SDK provider's SHA-384 digest (outside code that can't be had); see DigestEngine. */
package com.lordara.provider.crypto.md;

public class SHA384 extends DigestEngine {

	public SHA384() {
		super("SHA-384");
	}
}
