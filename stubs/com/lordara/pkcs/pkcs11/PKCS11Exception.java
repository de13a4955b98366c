/* Stand-in for the PKCS#11 (HSM) library the SDK wraps, a device that can't be had here: its error. */
package com.lordara.pkcs.pkcs11;

public class PKCS11Exception extends Exception {

	private static final long serialVersionUID = 1L;

	public PKCS11Exception(String message) {
		super(message);
	}
}
