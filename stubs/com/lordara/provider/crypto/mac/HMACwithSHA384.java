/* Stand-in for the SDK provider's HMAC-SHA384 engine (outside code that can't be had); see HMAC. */
package com.lordara.provider.crypto.mac;

public class HMACwithSHA384 extends HMAC {

	public HMACwithSHA384() {
		super("SHA384");
	}
}
