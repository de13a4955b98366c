/* Stand-in for the FIDO SDK's UAF TLV reader (outside code that can't be had): every TLV of the input, the contents of composite ones included, by tag. */
package com.lordara.fido.authenticator.tlv;

import java.io.EOFException;
import java.util.HashMap;

public final class UAF1TLVEncoder {

	private UAF1TLVEncoder() {
	}

	public static HashMap<Integer, UAF1TLV> decode(ByteInputStream in) throws EOFException {
		HashMap<Integer, UAF1TLV> out = new HashMap<Integer, UAF1TLV>();
		decodeInto(in, out);
		return out;
	}

	private static void decodeInto(ByteInputStream in, HashMap<Integer, UAF1TLV> out) throws EOFException {
		while (in.available() > 0) {
			int tag = UnsignedUtil.read_UAFV1_UINT16(in);
			int len = UnsignedUtil.read_UAFV1_UINT16(in);
			byte[] value = in.readBytes(len);
			out.put(tag, new UAF1TLV(tag, value));
			if (TagsEnum.isComposite(tag)) {
				decodeInto(new ByteInputStream(value), out);
			}
		}
	}
}
