/* Stand-in for the SDK's opened PKCS#11 (HSM) handle: the HSM is a device that can't be had, so opening the library is refused. */
package com.lordara.inibase.util;

import com.lordara.pkcs.pkcs11.Device;
import com.lordara.pkcs.pkcs11.PKCS11Exception;
import com.lordara.pkcs.pkcs11.Session;
import com.lordara.pkcs.pkcs11.Slot;
import com.lordara.pkcs.pkcs11.Token;

public class InitializedPKCS11 {

	private final Device device;

	private InitializedPKCS11(Device device) {
		this.device = device;
	}

	public static InitializedPKCS11 getInstance(String libraryPath, int slotIndex, String pin) throws PKCS11Exception {
		return new InitializedPKCS11(Device.getInstance(libraryPath));
	}

	public Device getDevice() { return device; }
	public Slot[] getSlots() throws PKCS11Exception { return device.getSlotList(true); }
	public Token getToken() throws PKCS11Exception { return getSlots()[0].getToken(); }
	public Session getSession() throws PKCS11Exception { return getToken().openSession(true, true); }
}
