/* Stand-in for the PKCS#11 (HSM) library the SDK wraps, a device that can't be had here: a SEEDKey object template. */
package com.lordara.pkcs.pkcs11.objects;

public class SEEDKey extends SecretKeyObject {

	public SEEDKey() {
	}

	public SEEDKey(java.security.Key key) throws java.security.InvalidKeyException {
		super(key, 16);
	}
}
