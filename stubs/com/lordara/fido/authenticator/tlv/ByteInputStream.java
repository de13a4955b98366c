/* Stand-in for the FIDO SDK's byte reader (outside code that can't be had): little-endian reads over a byte array. */
package com.lordara.fido.authenticator.tlv;

import java.io.ByteArrayInputStream;
import java.io.EOFException;

public class ByteInputStream extends ByteArrayInputStream {

	public ByteInputStream(byte[] data) {
		super(data);
	}

	public int readUnsignedByte() throws EOFException {
		int b = read();
		if (b < 0) {
			throw new EOFException();
		}
		return b;
	}

	public byte[] readBytes(int n) throws EOFException {
		if (available() < n) {
			throw new EOFException("wanted " + n + " bytes, " + available() + " left");
		}
		byte[] out = new byte[n];
		read(out, 0, n);
		return out;
	}
}
