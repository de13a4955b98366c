/* Stand-in for the PKCS#11 (HSM) library the SDK wraps, a device that can't be had here. No PKCS#11 library can be loaded, so getInstance refuses; the code runs to that refusal. */
package com.lordara.pkcs.pkcs11;

public class Device {

	private static MutexMethod mutexMethod;

	private Device() {
	}

	public static void setMutexMethod(MutexMethod method) {
		mutexMethod = method;
	}

	public static Device getInstance(String libraryName) throws PKCS11Exception {
		throw new PKCS11Exception("PKCS#11 library " + libraryName + " cannot be loaded: no HSM device is available");
	}

	public void initialize(boolean multiThreaded) throws PKCS11Exception {
		throw NoDevice.error();
	}

	public Info getInfo() throws PKCS11Exception {
		throw NoDevice.error();
	}

	public Slot[] getSlotList(boolean tokenPresent) throws PKCS11Exception {
		throw NoDevice.error();
	}
}
