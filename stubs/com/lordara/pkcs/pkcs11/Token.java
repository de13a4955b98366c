/* Stand-in for the PKCS#11 (HSM) library the SDK wraps, a device that can't be had here: a token in a slot. */
package com.lordara.pkcs.pkcs11;

public class Token {

	public TokenInfo getTokenInfo() throws PKCS11Exception {
		throw NoDevice.error();
	}

	public Session openSession(boolean serial, boolean readWrite) throws PKCS11Exception {
		throw NoDevice.error();
	}
}
