/* Stand-in for the SDK's DER encoder (outside code that can't be had); see ASN1Encoder. */
package com.lordara.asn1;

public class DEREncoder extends ASN1Encoder {
}
