/* Stand-in for the SDK provider's HMAC-LSH512_224 engine (outside code that can't be had); see HMAC. */
package com.lordara.provider.crypto.mac;

public class HMACwithLSH512_224 extends HMAC {

	public HMACwithLSH512_224() {
		super("LSH512224");
	}
}
