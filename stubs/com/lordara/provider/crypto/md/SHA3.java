/* Stand-in for the SDK provider's SHA3 digest family base (outside code that can't be had); see DigestEngine. */
package com.lordara.provider.crypto.md;

public abstract class SHA3 extends DigestEngine {

	protected SHA3(String algorithm) {
		super(algorithm);
	}
}
