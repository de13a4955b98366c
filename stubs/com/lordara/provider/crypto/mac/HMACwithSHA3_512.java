/* Stand-in for the SDK provider's HMAC-SHA3_512 engine (outside code that can't be had); see HMAC. */
package com.lordara.provider.crypto.mac;

public class HMACwithSHA3_512 extends HMAC {

	public HMACwithSHA3_512() {
		super("SHA3512");
	}
}
