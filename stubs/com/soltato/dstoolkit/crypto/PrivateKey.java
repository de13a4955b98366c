/* Stand-in for the toolkit's private key (outside code that can't be had): a JDK private key whose encoding can be wiped. */
package com.soltato.dstoolkit.crypto;

public class PrivateKey {

	private java.security.PrivateKey key;

	public PrivateKey(java.security.PrivateKey key) {
		this.key = key;
	}

	public java.security.PrivateKey getKey() {
		return key;
	}

	/** Drops the key; later use finds none. */
	public void clear() {
		key = null;
	}
}
