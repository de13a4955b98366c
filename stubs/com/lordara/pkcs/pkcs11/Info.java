/* Stand-in for the PKCS#11 (HSM) library the SDK wraps, a device that can't be had here: library information. */
package com.lordara.pkcs.pkcs11;

public class Info {

	public String getManufacturerID() { return ""; }
	public String getDescription() { return ""; }
	public String getLibraryVersion() { return ""; }
	public String getCryptokiVersion() { return ""; }
}
