/* Stand-in for the PKCS#11 (HSM) library the SDK wraps, a device that can't be had here: token information. */
package com.lordara.pkcs.pkcs11;

public class TokenInfo {

	public String getLabel() { return ""; }
	public String getManufacturerID() { return ""; }
	public String getModel() { return ""; }
	public String getSerialNumber() { return ""; }
	public String getUTCTime() { return ""; }
	public long getMaxSessionCount() { return 0; }
	public long getSessionCount() { return 0; }
	public long getMaxRWSessionCount() { return 0; }
	public long getRWSessionCount() { return 0; }
	public long getMaxPINLen() { return 0; }
	public long getMinPINLen() { return 0; }
}
