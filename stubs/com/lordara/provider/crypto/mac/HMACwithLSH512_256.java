/* Stand-in for the SDK provider's HMAC-LSH512_256 engine (outside code that can't be had); see HMAC. */
package com.lordara.provider.crypto.mac;

public class HMACwithLSH512_256 extends HMAC {

	public HMACwithLSH512_256() {
		super("LSH512256");
	}
}
