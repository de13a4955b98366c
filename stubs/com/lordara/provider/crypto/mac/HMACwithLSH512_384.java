/* Stand-in for the SDK provider's HMAC-LSH512_384 engine (outside code that can't be had); see HMAC. */
package com.lordara.provider.crypto.mac;

public class HMACwithLSH512_384 extends HMAC {

	public HMACwithLSH512_384() {
		super("LSH512384");
	}
}
