/* Stand-in for the SDK's PKCS#5 helper (outside code that can't be had): PBKDF2 through the JDK; the key is as long as the HMAC's output. */
package com.lordara.core.wrapper.pkcs.pkcs5;

import com.lordara.core.crypto.Algorithms;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class PKCS5Manager {

	public byte[] createDerivedKey2(byte[] salt, String password, String macAlgorithm, int iterationCount) throws Exception {
		String mac = Algorithms.mac(macAlgorithm);
		int bits = Mac.getInstance(mac).getMacLength() * 8;
		PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, iterationCount, bits);
		return SecretKeyFactory.getInstance("PBKDF2With" + mac).generateSecret(spec).getEncoded();
	}
}
