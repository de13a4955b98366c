/* Stand-in for the SDK's ASN.1 object base (outside code that can't be had): a type that keeps its last encoding. */
package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DEREncoder;

public abstract class ASN1Object implements ASN1Type {

	protected byte[] encoded;
	protected boolean modified = true;

	public byte[] getEncoded() throws ASN1Exception {
		if (encoded == null || modified) {
			DEREncoder encoder = new DEREncoder();
			encode(encoder);
			encoded = encoder.toByteArray();
			modified = false;
		}
		return encoded.clone();
	}
}
