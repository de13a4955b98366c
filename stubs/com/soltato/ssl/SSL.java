/*
 * Stand-in for the vendor's native SSL library (a native library that can't be had). Like the
 * real one it needs its licence before any handshake; no licence is made here, so the handshake
 * refuses with SSL_LICENSE_ERR (-113), and with no session record encryption and decryption
 * fail (result -1). The record header length is read as TLS writes it.
 */
package com.soltato.ssl;

import android.content.Context;

public class SSL {

	public static final int SSL_LICENSE_ERR = -113;

	/** The outcome of the last call: 0 success, above 0 a byte count, below 0 an error. */
	public int result = 0;

	private boolean open = false;

	public void init(Context context) {
		open = true;
		result = 0;
	}

	public byte[] handshake(byte[] data, int length) {
		result = open ? SSL_LICENSE_ERR : -1;
		return null;
	}

	public byte[] encrypt(byte[] data) {
		result = -1;
		return null;
	}

	public byte[] decrypt(byte[] data) {
		result = -1;
		return null;
	}

	/** The body length in a 5-byte TLS record header (bytes 3 and 4, big-endian). */
	public int getRecordLength(byte[] head) {
		if (head == null || head.length < 5) {
			return -1;
		}
		return ((head[3] & 0xFF) << 8) | (head[4] & 0xFF);
	}

	public void close() {
		open = false;
	}
}
