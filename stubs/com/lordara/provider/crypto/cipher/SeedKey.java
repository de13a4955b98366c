/* Stand-in for the SDK's SEED key (outside code that can't be had). */
package com.lordara.provider.crypto.cipher;

public class SeedKey extends RawSecretKey {

	private static final long serialVersionUID = 1L;

	public SeedKey(byte[] key) {
		super(key, "SEED");
	}
}
