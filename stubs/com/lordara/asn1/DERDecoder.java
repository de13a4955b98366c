/* Stand-in for the SDK's DER decoder (outside code that can't be had); see ASN1Decoder. */
package com.lordara.asn1;

public class DERDecoder extends ASN1Decoder {

	public DERDecoder(byte[] data) {
		super(data);
	}
}
