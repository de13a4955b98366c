/* Stand-in for the PKCS#11 (HSM) library the SDK wraps, a device that can't be had here: a secret key object template with its value and usage flags. */
package com.lordara.pkcs.pkcs11.objects;

public class SecretKeyObject extends PKCS11Object {

	private byte[] value;
	private long keyType;
	private boolean encrypt;
	private boolean decrypt;

	protected SecretKeyObject() {
	}

	/** The key's raw bytes, which must have one of the given lengths. */
	protected SecretKeyObject(java.security.Key key, int... lengths) throws java.security.InvalidKeyException {
		byte[] v = key == null ? null : key.getEncoded();
		if (v == null) {
			throw new java.security.InvalidKeyException("the key has no encoding");
		}
		for (int len : lengths) {
			if (v.length == len) {
				this.value = v;
				return;
			}
		}
		throw new java.security.InvalidKeyException("bad key length " + v.length);
	}

	public byte[] getValue() { return value == null ? null : value.clone(); }
	public void setKeyType(long keyType) { this.keyType = keyType; }
	public void setEncrypt(boolean encrypt) { this.encrypt = encrypt; }
	public void setDecrypt(boolean decrypt) { this.decrypt = decrypt; }
}
