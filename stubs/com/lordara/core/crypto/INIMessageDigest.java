/* Stand-in for the SDK's digest facade (outside code that can't be had), over the JDK's MessageDigest. */
package com.lordara.core.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class INIMessageDigest {

	public byte[] doDigest(byte[] data, String algorithm) throws Exception {
		return getInstance(algorithm).digest(data);
	}

	public byte[] doDigest(String data, String algorithm) throws Exception {
		return doDigest(data.getBytes(), algorithm);
	}

	static MessageDigest getInstance(String algorithm) throws NoSuchAlgorithmException {
		String name = Algorithms.digest(algorithm);
		try {
			return MessageDigest.getInstance(name);
		}
		catch (NoSuchAlgorithmException e) {
			return MessageDigest.getInstance(name, Algorithms.BC);
		}
	}
}
