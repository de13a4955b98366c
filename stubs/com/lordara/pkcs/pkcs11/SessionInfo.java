/* Stand-in for the PKCS#11 (HSM) library the SDK wraps, a device that can't be had here: session information. */
package com.lordara.pkcs.pkcs11;

public class SessionInfo {

	public long getSlotID() { return 0; }
	public long getState() { return 0; }
	public long getFlags() { return 0; }
	public long getDeviceError() { return 0; }
}
