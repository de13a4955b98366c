/* Stand-in for the SDK provider's LSH256 digest family base (outside code that can't be had); see DigestEngine. */
package com.lordara.provider.crypto.md;

public abstract class LSH256 extends DigestEngine {

	protected LSH256(String algorithm) {
		super(algorithm);
	}
}
