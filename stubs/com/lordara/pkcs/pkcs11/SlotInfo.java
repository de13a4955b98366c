/* Stand-in for the PKCS#11 (HSM) library the SDK wraps, a device that can't be had here: slot information. */
package com.lordara.pkcs.pkcs11;

public class SlotInfo {

	public String getSlotDescription() { return ""; }
	public String getManufacturerID() { return ""; }
	public long getFlags() { return 0; }
	public boolean isHardwareSlot() { return false; }
	public boolean isRemovable() { return false; }
	public boolean isTokenPresent() { return false; }
}
