/* Stand-in for the FIDO SDK's UAF integer codec (outside code that can't be had): UAF integers are little-endian. */
package com.lordara.fido.authenticator.tlv;

import java.io.EOFException;

public final class UnsignedUtil {

	private UnsignedUtil() {
	}

	public static int read_UAFV1_UINT16(ByteInputStream in) throws EOFException {
		int lo = in.readUnsignedByte();
		int hi = in.readUnsignedByte();
		return lo | (hi << 8);
	}

	public static long read_UAFV1_UINT32(ByteInputStream in) throws EOFException {
		long v = 0;
		for (int i = 0; i < 4; i++) {
			v |= ((long) in.readUnsignedByte()) << (8 * i);
		}
		return v;
	}

	public static byte[] encodeInt16(int v) {
		return new byte[] {(byte) v, (byte) (v >>> 8)};
	}

	public static byte[] encodeInt32(long v) {
		return new byte[] {(byte) v, (byte) (v >>> 8), (byte) (v >>> 16), (byte) (v >>> 24)};
	}
}
