/* Stand-in for the SDK provider's HMAC-SHA3_224 engine (outside code that can't be had); see HMAC. */
package com.lordara.provider.crypto.mac;

public class HMACwithSHA3_224 extends HMAC {

	public HMACwithSHA3_224() {
		super("SHA3224");
	}
}
