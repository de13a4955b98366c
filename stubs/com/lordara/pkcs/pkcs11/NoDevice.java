/* Stand-in for the PKCS#11 (HSM) library the SDK wraps, a device that can't be had here: the refusal every device call ends in. */
package com.lordara.pkcs.pkcs11;

final class NoDevice {

	private NoDevice() {
	}

	static PKCS11Exception error() {
		return new PKCS11Exception("no PKCS#11 (HSM) device is available");
	}
}
