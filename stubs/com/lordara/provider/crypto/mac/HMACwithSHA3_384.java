/* Stand-in for the SDK provider's HMAC-SHA3_384 engine (outside code that can't be had); see HMAC. */
package com.lordara.provider.crypto.mac;

public class HMACwithSHA3_384 extends HMAC {

	public HMACwithSHA3_384() {
		super("SHA3384");
	}
}
