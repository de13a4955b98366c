/* Stand-in for the SDK's RC2 key (outside code that can't be had). */
package com.lordara.provider.crypto.cipher;

public class RC2Key extends RawSecretKey {

	private static final long serialVersionUID = 1L;

	public RC2Key(byte[] key) {
		super(key, "RC2");
	}
}
