/* Stand-in for the SDK's triple DES key (outside code that can't be had): three DES keys in a row. */
package com.lordara.provider.crypto.cipher;

public class DESedeKey extends RawSecretKey {

	private static final long serialVersionUID = 1L;

	public DESedeKey(byte[] key) {
		super(key, "DESede");
	}

	public DESedeKey(byte[] k1, byte[] k2, byte[] k3) {
		super(concat(k1, k2, k3), "DESede");
	}

	private static byte[] concat(byte[] k1, byte[] k2, byte[] k3) {
		byte[] k = new byte[24];
		System.arraycopy(k1, 0, k, 0, 8);
		System.arraycopy(k2, 0, k, 8, 8);
		System.arraycopy(k3, 0, k, 16, 8);
		return k;
	}
}
