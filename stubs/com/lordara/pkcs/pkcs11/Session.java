/* Stand-in for the PKCS#11 (HSM) library the SDK wraps, a device that can't be had here: a session on a token; every operation needs the device. */
package com.lordara.pkcs.pkcs11;

import com.lordara.pkcs.pkcs11.objects.PKCS11Object;

public class Session {

	public SessionInfo getSessionInfo() throws PKCS11Exception { throw NoDevice.error(); }
	public void login(long userType, byte[] pin) throws PKCS11Exception { throw NoDevice.error(); }
	public void close() throws PKCS11Exception { throw NoDevice.error(); }
	public PKCS11Object createObject(PKCS11Object template) throws PKCS11Exception { throw NoDevice.error(); }
	public void destroyObject(PKCS11Object object) throws PKCS11Exception { throw NoDevice.error(); }
	public void findObjectsInit(PKCS11Object template) throws PKCS11Exception { throw NoDevice.error(); }
	public PKCS11Object[] findObjects(long maxCount) throws PKCS11Exception { throw NoDevice.error(); }
	public void findObjectsFinal() throws PKCS11Exception { throw NoDevice.error(); }
	public void decryptInit(Mechanism mechanism, PKCS11Object key) throws PKCS11Exception { throw NoDevice.error(); }
	public byte[] decrypt(byte[] data) throws PKCS11Exception { throw NoDevice.error(); }
	public byte[] decryptFinal() throws PKCS11Exception { throw NoDevice.error(); }
	public void encryptInit(Mechanism mechanism, PKCS11Object key) throws PKCS11Exception { throw NoDevice.error(); }
	public byte[] encrypt(byte[] data) throws PKCS11Exception { throw NoDevice.error(); }
	public byte[] encryptUpdate(byte[] data, int offset, int length) throws PKCS11Exception { throw NoDevice.error(); }
	public byte[] encryptFinal() throws PKCS11Exception { throw NoDevice.error(); }
}
