/* Stand-in for the SDK provider's HMAC-SHA224 engine (outside code that can't be had); see HMAC. */
package com.lordara.provider.crypto.mac;

public class HMACwithSHA224 extends HMAC {

	public HMACwithSHA224() {
		super("SHA224");
	}
}
