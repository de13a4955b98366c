/* Stand-in for the SDK provider's HMAC-SHA512 engine (outside code that can't be had); see HMAC. */
package com.lordara.provider.crypto.mac;

public class HMACwithSHA512 extends HMAC {

	public HMACwithSHA512() {
		super("SHA512");
	}
}
