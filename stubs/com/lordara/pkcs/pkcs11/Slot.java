/* Stand-in for the PKCS#11 (HSM) library the SDK wraps, a device that can't be had here: a reader slot. */
package com.lordara.pkcs.pkcs11;

public class Slot {

	public long getSlotID() { return 0; }

	public SlotInfo getSlotInfo() throws PKCS11Exception {
		throw NoDevice.error();
	}

	public Token getToken() throws PKCS11Exception {
		throw NoDevice.error();
	}
}
