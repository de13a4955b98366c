/* Stand-in for the FIDO SDK's UAF TLV (outside code that can't be had): a 16-bit tag, a 16-bit length (both little-endian) and the value. */
package com.lordara.fido.authenticator.tlv;

import java.io.ByteArrayOutputStream;

public class UAF1TLV {

	/** A TLV value: its raw bytes. */
	public static final class Value {
		private final byte[] raw;

		Value(byte[] raw) {
			this.raw = raw;
		}

		public byte[] toRawData() {
			return raw.clone();
		}
	}

	public final int tag;
	public final Value value;

	public UAF1TLV(int tag, byte[] raw) {
		if (raw.length > 0xFFFF) {
			throw new IllegalArgumentException("TLV value too long: " + raw.length);
		}
		this.tag = tag;
		this.value = new Value(raw.clone());
	}

	/** A composite TLV holding the children in order. */
	public UAF1TLV(int tag, UAF1TLV... children) {
		this(tag, concat(children));
	}

	private static byte[] concat(UAF1TLV[] children) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (UAF1TLV c : children) {
			byte[] e = c.encode();
			out.write(e, 0, e.length);
		}
		return out.toByteArray();
	}

	public byte[] encode() {
		byte[] raw = value.toRawData();
		byte[] out = new byte[4 + raw.length];
		out[0] = (byte) tag;
		out[1] = (byte) (tag >>> 8);
		out[2] = (byte) raw.length;
		out[3] = (byte) (raw.length >>> 8);
		System.arraycopy(raw, 0, out, 4, raw.length);
		return out;
	}
}
