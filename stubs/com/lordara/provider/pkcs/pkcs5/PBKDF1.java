/* Stand-in for the SDK's PKCS#5 v1 key derivation (outside code that can't be had): T1 = H(P || S), Ti = H(Ti-1), the first dkLen bytes of Tc. */
package com.lordara.provider.pkcs.pkcs5;

import com.lordara.cryptox.spec.PBEParameterSpec;

import java.security.InvalidParameterException;
import java.security.MessageDigest;

public class PBKDF1 {

	protected byte[] password;
	protected byte[] salt;
	protected int iterationCount;
	protected int dkLen;
	protected MessageDigest messageDigest;

	public PBKDF1(PBEKey passwordKey, PBEParameterSpec params, MessageDigest messageDigest) throws InvalidParameterException {
		this(passwordKey, params, messageDigest, 0);
	}

	public PBKDF1(PBEKey passwordKey, PBEParameterSpec params, MessageDigest messageDigest, int dkLen) throws InvalidParameterException {
		this.password = passwordKey.getPassword();
		this.salt = params.getSalt();
		this.iterationCount = params.getIterationCount();
		this.dkLen = dkLen;
		setMD(messageDigest);
	}

	protected void setMD(MessageDigest messageDigest) throws InvalidParameterException {
		this.messageDigest = messageDigest;
		if (dkLen == 0) {
			dkLen = messageDigest.getDigestLength();
		}
		else if (dkLen > messageDigest.getDigestLength()) {
			throw new InvalidParameterException("Derived key length must not exceed the digest length");
		}
	}

	public byte[] process() {
		messageDigest.reset();
		messageDigest.update(password);
		messageDigest.update(salt);
		byte[] t = messageDigest.digest();
		for (int i = 1; i < iterationCount; i++) {
			t = messageDigest.digest(t);
		}
		byte[] dk = new byte[dkLen];
		System.arraycopy(t, 0, dk, 0, dkLen);
		java.util.Arrays.fill(t, (byte) 0);
		java.util.Arrays.fill(password, (byte) 0);
		return dk;
	}
}
