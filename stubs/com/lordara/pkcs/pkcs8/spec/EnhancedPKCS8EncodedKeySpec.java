/* Stand-in for the SDK's PKCS#8 key spec that knows its key factory (outside code that can't be had): the JDK's factory for the key's algorithm OID. */
package com.lordara.pkcs.pkcs8.spec;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.PKCS8EncodedKeySpec;

public class EnhancedPKCS8EncodedKeySpec extends PKCS8EncodedKeySpec {

	public EnhancedPKCS8EncodedKeySpec(byte[] encoded) {
		super(encoded);
	}

	public KeyFactory getKeyFactory() throws NoSuchAlgorithmException {
		String oid = org.bouncycastle.asn1.pkcs.PrivateKeyInfo.getInstance(getEncoded()).getPrivateKeyAlgorithm().getAlgorithm().getId();
		switch (oid) {
		case "1.2.840.113549.1.1.1":
			return KeyFactory.getInstance("RSA");
		case "1.2.840.10045.2.1":
			return KeyFactory.getInstance("EC");
		case "1.2.840.10040.4.1":
			return KeyFactory.getInstance("DSA");
		default:
			return KeyFactory.getInstance(oid);
		}
	}
}
