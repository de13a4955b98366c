/* Stand-in for the SDK provider's LSH512 digest family base (outside code that can't be had); see DigestEngine. */
package com.lordara.provider.crypto.md;

public abstract class LSH512 extends DigestEngine {

	protected LSH512(String algorithm) {
		super(algorithm);
	}
}
