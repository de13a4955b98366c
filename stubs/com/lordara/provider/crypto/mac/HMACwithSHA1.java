/* Stand-in for the SDK provider's HMAC-SHA1 engine (outside code that can't be had); see HMAC. */
package com.lordara.provider.crypto.mac;

public class HMACwithSHA1 extends HMAC {

	public HMACwithSHA1() {
		super("SHA1");
	}
}
