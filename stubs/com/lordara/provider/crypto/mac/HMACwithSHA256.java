/* Stand-in for the SDK provider's HMAC-SHA256 engine (outside code that can't be had); see HMAC. */
package com.lordara.provider.crypto.mac;

public class HMACwithSHA256 extends HMAC {

	public HMACwithSHA256() {
		super("SHA256");
	}
}
