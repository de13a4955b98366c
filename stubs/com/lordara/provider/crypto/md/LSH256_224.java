/* Stand-in for the SDK provider's LSH-256-224 digest (outside code that can't be had); see DigestEngine. */
package com.lordara.provider.crypto.md;

public class LSH256_224 extends LSH256 {

	public LSH256_224() {
		super("LSH-256-224");
	}
}
