/* Stand-in for the SDK provider's LSH-512-256 digest (outside code that can't be had); see DigestEngine. */
package com.lordara.provider.crypto.md;

public class LSH512_256 extends LSH512 {

	public LSH512_256() {
		super("LSH-512-256");
	}
}
