/* Stand-in for the SDK provider's HMAC-SHA3_256 engine (outside code that can't be had); see HMAC. */
package com.lordara.provider.crypto.mac;

public class HMACwithSHA3_256 extends HMAC {

	public HMACwithSHA3_256() {
		super("SHA3256");
	}
}
