/* Stand-in for the SDK's PKCS#5 v2 key derivation (outside code that can't be had): PBKDF2 over the given HMAC (RFC 8018). */
package com.lordara.provider.pkcs.pkcs5;

import com.lordara.cryptox.spec.PBEParameterSpec;

import java.security.InvalidKeyException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PBKDF2 {

	private final byte[] password;
	private final byte[] salt;
	private final int iterationCount;
	private final Mac prf;
	private final int dkLen;

	/** HMAC-SHA1, the default PRF of RFC 8018. */
	public PBKDF2(PBEKey passwordKey, PBEParameterSpec params, int dkLen) {
		this(passwordKey, params, hmacSha1(), dkLen);
	}

	private static Mac hmacSha1() {
		try {
			return Mac.getInstance("HmacSHA1");
		}
		catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public PBKDF2(PBEKey passwordKey, PBEParameterSpec params, Mac prf, int dkLen) {
		this.password = passwordKey.getPassword();
		this.salt = params.getSalt();
		this.iterationCount = params.getIterationCount();
		this.prf = prf;
		this.dkLen = dkLen;
	}

	public byte[] process() throws InvalidKeyException {
		prf.init(new SecretKeySpec(password.length == 0 ? new byte[1] : password, prf.getAlgorithm()));
		int hLen = prf.getMacLength();
		byte[] dk = new byte[dkLen];
		int blocks = (dkLen + hLen - 1) / hLen;
		for (int i = 1; i <= blocks; i++) {
			prf.update(salt);
			prf.update(new byte[] {(byte) (i >>> 24), (byte) (i >>> 16), (byte) (i >>> 8), (byte) i});
			byte[] u = prf.doFinal();
			byte[] t = u.clone();
			for (int c = 1; c < iterationCount; c++) {
				u = prf.doFinal(u);
				for (int k = 0; k < t.length; k++) {
					t[k] ^= u[k];
				}
			}
			System.arraycopy(t, 0, dk, (i - 1) * hLen, Math.min(hLen, dkLen - (i - 1) * hLen));
		}
		java.util.Arrays.fill(password, (byte) 0);
		return dk;
	}
}
