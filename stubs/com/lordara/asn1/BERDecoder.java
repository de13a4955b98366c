/* Stand-in for the SDK's BER decoder (outside code that can't be had); see ASN1Decoder. A stream is read whole. */
package com.lordara.asn1;

import java.io.IOException;
import java.io.InputStream;

public class BERDecoder extends ASN1Decoder {

	public BERDecoder(byte[] data) {
		super(data);
	}

	public BERDecoder(InputStream in) throws IOException {
		super(in.readAllBytes());
	}
}
