/* Stand-in for the SDK's PKCS#1 RSAPrivateKey DER key spec (outside code that can't be had). */
package com.lordara.provider.crypto.spec;

import java.security.spec.EncodedKeySpec;

public class PKCS1EncodedPrivateKeySpec extends EncodedKeySpec {

	public PKCS1EncodedPrivateKeySpec(byte[] encoded) {
		super(encoded);
	}

	@Override
	public String getFormat() {
		return "PKCS#1";
	}
}
