/* Stand-in for the SDK's SubjectPublicKeyInfo (outside code that can't be had), read through Bouncy Castle's ASN.1. */
package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Exception;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

public class PublicKeyInfo {

	private final SubjectPublicKeyInfo info;

	public PublicKeyInfo(byte[] encoded) throws ASN1Exception {
		try {
			this.info = SubjectPublicKeyInfo.getInstance(encoded);
		}
		catch (IllegalArgumentException e) {
			throw new ASN1Exception("not a SubjectPublicKeyInfo: " + e.getMessage(), e);
		}
	}

	/** The key algorithm's OID. */
	public String getAlg() {
		return info.getAlgorithm().getAlgorithm().getId();
	}
}
