/* Stand-in for the PKCS#11 (HSM) library the SDK wraps, a device that can't be had here: a DESedeKey object template. */
package com.lordara.pkcs.pkcs11.objects;

public class DESedeKey extends SecretKeyObject {

	public DESedeKey() {
	}

	public DESedeKey(java.security.Key key) throws java.security.InvalidKeyException {
		super(key, 16, 24);
	}
}
