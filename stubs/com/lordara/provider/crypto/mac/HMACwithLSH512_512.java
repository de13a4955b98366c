/* Stand-in for the SDK provider's HMAC-LSH512_512 engine (outside code that can't be had); see HMAC. */
package com.lordara.provider.crypto.mac;

public class HMACwithLSH512_512 extends HMAC {

	public HMACwithLSH512_512() {
		super("LSH512512");
	}
}
