/* Stand-in for the SDK provider's HMAC-LSH256_224 engine (outside code that can't be had); see HMAC. */
package com.lordara.provider.crypto.mac;

public class HMACwithLSH256_224 extends HMAC {

	public HMACwithLSH256_224() {
		super("LSH256224");
	}
}
