/* Stand-in for the SDK's ASN.1 type interface (outside code that can't be had). */
package com.lordara.asn1;

public interface ASN1Type {

	void encode(ASN1Encoder encoder) throws ASN1Exception;

	void decode(ASN1Decoder decoder) throws ASN1Exception;
}
