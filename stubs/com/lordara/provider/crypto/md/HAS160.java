/* Stand-in for the SDK provider's HAS-160 digest (outside code that can't be had); see DigestEngine. */
package com.lordara.provider.crypto.md;

public class HAS160 extends DigestEngine {

	public HAS160() {
		super("HAS-160");
	}
}
