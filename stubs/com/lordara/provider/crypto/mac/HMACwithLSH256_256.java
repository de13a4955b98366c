/* Stand-in for the SDK provider's HMAC-LSH256_256 engine (outside code that can't be had); see HMAC. */
package com.lordara.provider.crypto.mac;

public class HMACwithLSH256_256 extends HMAC {

	public HMACwithLSH256_256() {
		super("LSH256256");
	}
}
