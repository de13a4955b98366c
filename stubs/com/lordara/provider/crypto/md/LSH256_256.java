/* Stand-in for the SDK provider's LSH-256-256 digest (outside code that can't be had); see DigestEngine. */
package com.lordara.provider.crypto.md;

public class LSH256_256 extends LSH256 {

	public LSH256_256() {
		super("LSH-256-256");
	}
}
