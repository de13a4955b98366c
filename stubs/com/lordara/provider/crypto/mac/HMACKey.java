/* Stand-in for the SDK provider's HMAC key (outside code that can't be had). */
package com.lordara.provider.crypto.mac;

import com.lordara.provider.crypto.cipher.RawSecretKey;

public class HMACKey extends RawSecretKey {

	private static final long serialVersionUID = 1L;

	public HMACKey(byte[] key) {
		super(key, "HMAC");
	}
}
