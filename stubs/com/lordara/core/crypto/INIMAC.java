/* Stand-in for the SDK's MAC facade (outside code that can't be had), over the JDK's HMAC. */
package com.lordara.core.crypto;

import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class INIMAC {

	public byte[] doMac(byte[] data, String algorithm, byte[] key) throws Exception {
		String name = Algorithms.mac(algorithm);
		Mac mac;
		try {
			mac = Mac.getInstance(name);
		}
		catch (java.security.NoSuchAlgorithmException e) {
			mac = Mac.getInstance(name, Algorithms.BC);
		}
		mac.init(new SecretKeySpec(key, name));
		return mac.doFinal(data);
	}

	/** keyLen bytes of the key are used; the MAC is cut to tLen bytes (0 or less keeps it whole). */
	public byte[] doMac(byte[] data, String algorithm, byte[] key, int keyLen, int tLen) throws Exception {
		byte[] k = keyLen > 0 && keyLen < key.length ? Arrays.copyOf(key, keyLen) : key;
		byte[] mac = doMac(data, algorithm, k);
		return tLen > 0 && tLen < mac.length ? Arrays.copyOf(mac, tLen) : mac;
	}

	public byte[] doMac(String data, String algorithm, byte[] key, int keyLen, int tLen) throws Exception {
		return doMac(data.getBytes(), algorithm, key, keyLen, tLen);
	}
}
