/* Stand-in for the SDK provider's LSH-512-384 digest (outside code that can't be had); see DigestEngine. */
package com.lordara.provider.crypto.md;

public class LSH512_384 extends LSH512 {

	public LSH512_384() {
		super("LSH-512-384");
	}
}
