/* Stand-in for the SDK's DES key (outside code that can't be had). */
package com.lordara.provider.crypto.cipher;

public class DESKey extends RawSecretKey {

	private static final long serialVersionUID = 1L;

	public DESKey(byte[] key) {
		super(key, "DES");
	}
}
